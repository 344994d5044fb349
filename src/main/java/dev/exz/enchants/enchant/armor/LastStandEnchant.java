/*
 * Saves a player at one health point, applies level-dependent effects, and then blocks another
 * save for a configured number of ticks. trigger() does not test the cooldown itself, so a caller
 * must read the level with getLevel() and check isOnCooldown() before calling it. Cooldowns live
 * in a static map keyed by player UUID and hold the world time at which the next trigger is
 * allowed.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.DebugLog;
import dev.exz.enchants.util.EnchantUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * 最后站起附魔。
 * 触发时将玩家生命值设为1点并获得增益效果。
 * 3种等级各有不同的增益效果，触发后按等级进入各自的冷却。
 */
public final class LastStandEnchant {
    private LastStandEnchant() {}

    /** 玩家冷却时间表：key=UUID，value=下次可触发的游戏 tick */
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();

    /** 检查玩家是否处于冷却中（tick < cd 表示还在冷却） */
    public static boolean isOnCooldown(UUID uuid, long currentTick) {
        Long cd = COOLDOWNS.get(uuid);
        if (cd == null) return false;
        return currentTick < cd;
    }

    /**
     * 触发最后站起：设置生命值为1，根据等级添加对应增益效果。
     */
    public static void trigger(class_3222 player, class_3218 world, int level) {
        // The cooldown is recorded before any effect is applied. At level 2 with the defaults, a
        // trigger at world time 10000 stores 13600.
        COOLDOWNS.put(player.method_5667(), world.method_8510() + getCooldownTicks(level));

        // 将生命值设为1点（保留一口气）
        player.method_6033(1.0F);

        // 按等级添加对应效果
        switch (level) {
            // The three booleans are ambient, particles and icon, so there are no particles and
            // the icon is shown. Level 1 lasts 60 ticks and level 2 lasts 100 ticks at the same
            // strength. Level 3, or any other value, gets a stronger 100-tick effect plus a second
            // 60-tick effect.
            case 1 -> player.method_6092(new class_1293(class_1294.field_5907, 60, 0, false, false, true));
            case 2 -> player.method_6092(new class_1293(class_1294.field_5907, 100, 0, false, false, true));
            default -> {
                player.method_6092(new class_1293(class_1294.field_5907, 100, 1, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5898, 60, 0, false, false, true));
            }
        }

        // 音效与粒子爆发（VFX 反馈）
        world.method_8396(null, player.method_24515(), class_3417.field_14931,
                class_3419.field_15248, 1.0F, 1.0F);
        world.method_65096(class_2398.field_11220,
                player.method_23317(), player.method_23323(0.5), player.method_23321(), 30, 0.5, 0.8, 0.5, 0.2);

        DebugLog.log("Last Stand triggered for {} (lvl={})", player.method_5477().getString(), level);
    }

    /** 获取玩家胸甲槽级别 */
    public static int getLevel(class_3222 player, class_3218 world) {
        return EnchantUtil.getLevelFromSlot(player, class_1304.field_6174, ModEnchantmentKeys.LAST_STAND, world);
    }

    private static long getCooldownTicks(int level) {
        return switch (level) {
            case 1 -> ConfigHolder.get().armor.lastStandCooldown1;
            case 2 -> ConfigHolder.get().armor.lastStandCooldown2;
            default -> ConfigHolder.get().armor.lastStandCooldown3;
        };
    }
}
