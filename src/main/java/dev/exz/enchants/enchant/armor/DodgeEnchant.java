/*
 * Decides, just before a player takes damage, whether the hit is dodged. It reads the level from
 * one armor slot, refuses while a per-player cooldown runs, and rolls against the per-level chance
 * from the config. On success it records a new cooldown and plays a sound and smoke particles. The
 * static cooldown map is keyed by player UUID and holds the world time at which the next dodge is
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

import net.minecraft.class_1304;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * 闪避附魔。
 * 在玩家受伤前触发，按等级决定触发概率。
 * 触发后：完全无伤 + 粒子烟雾 + 声音反馈 + 冷却。
 */
public final class DodgeEnchant {
    private DodgeEnchant() {}

    /** 玩家冷却时间表：key=UUID，value=下次可触发的 tick */
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();

    /**
     * 尝试闪避：在玩家受到伤害前调用。
     * @return true 表示成功闪避（调用方应取消伤害），false 表示正常受伤
     */
    public static boolean tryDodge(class_3222 player, class_3218 world) {
        // 检查是否装备闪避附魔，级别0表示未装备
        int lvl = EnchantUtil.getLevelFromSlot(player, class_1304.field_6172, ModEnchantmentKeys.DODGE, world);
        if (lvl <= 0) return false;

        // 检查该玩家是否处于闪避冷却中
        long now = world.method_8510();
        Long cd = COOLDOWNS.get(player.method_5667());
        if (cd != null && now < cd) return false;

        float chance = switch (lvl) {
            case 1 -> ConfigHolder.get().armor.dodgeChance1;
            case 2 -> ConfigHolder.get().armor.dodgeChance2;
            default -> ConfigHolder.get().armor.dodgeChance3;
        };
        float roll = world.method_8409().method_43057();

        // The roll is a float in [0, 1), and the dodge fires when the roll is at or below the
        // chance. With 0.08 at level 1, about 8 hits in 100 are dodged.
        if (roll > chance) return false;

        // 设置冷却：按等级配置不同冷却时间
        long cooldown = switch (lvl) {
            case 1 -> ConfigHolder.get().armor.dodgeCooldown1;
            case 2 -> ConfigHolder.get().armor.dodgeCooldown2;
            default -> ConfigHolder.get().armor.dodgeCooldown3;
        };
        // The cooldown starts only after a successful dodge, so a failed roll can be retried on
        // the very next hit.
        COOLDOWNS.put(player.method_5667(), now + cooldown);

        // 播放闪避音效和烟雾粒子特效
        world.method_8396(null, player.method_24515(), class_3417.field_14600,
                class_3419.field_15248, 0.4F, 1.8F);
        world.method_65096(class_2398.field_11203,
                player.method_23317(), player.method_23323(0.5), player.method_23321(), 8, 0.3, 0.4, 0.3, 0.05);

        DebugLog.log("Dodge triggered for {} (lvl={}, roll={}, chance={})",
                player.method_5477().getString(), lvl, roll, chance);
        return true;
    }
}
