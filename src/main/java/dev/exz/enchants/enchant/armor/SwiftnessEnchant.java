/*
 * Keeps a speed effect on a player while the enchantment is on one armor slot, with the amplifier
 * taken per level from the config.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 旅行者附魔。
 * 装备后每次 tick 刷新 220 tick 的原版 Speed 效果（淡化颜色，无粒子，无图标）。
 */
public final class SwiftnessEnchant {
    private SwiftnessEnchant() {}

    public static void tick(class_3222 player, class_3218 world) {
        int lvl = EnchantUtil.getLevelFromSlot(player, class_1304.field_6166, ModEnchantmentKeys.SWIFTNESS, world);
        if (lvl <= 0) return; // 不强制移除 Speed 效果，交给效果自然过期

        int amp = switch (lvl) {
            case 1 -> ConfigHolder.get().armor.swiftnessAmplifier1;
            case 2 -> ConfigHolder.get().armor.swiftnessAmplifier2;
            default -> ConfigHolder.get().armor.swiftnessAmplifier3;
        };
        // The effect is refreshed to 220 ticks every tick, with ambient on, particles off and the
        // icon hidden. After unequipping, it lasts up to 220 more ticks.
        player.method_6092(new class_1293(class_1294.field_5904, 220, amp, true, false, false));
    }
}
