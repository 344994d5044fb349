/*
 * Keeps night vision on a player while the enchantment is on one armor slot, by reapplying the
 * effect every tick.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 夜猫子附魔。
 * 装备后每次 tick 刷新 220 tick 的夜视效果（淡化颜色，无粒子）。
 */
public final class NightOwlEnchant {
    private NightOwlEnchant() {}

    public static void tick(class_3222 player, class_3218 world) {
        int lvl = EnchantUtil.getLevelFromSlot(player, class_1304.field_6169, ModEnchantmentKeys.NIGHT_OWL, world);
        if (lvl <= 0) return; // 不强制移除效果，交给效果自然过期
        // A fresh 220 ticks each tick keeps the remaining time above 200, below which vanilla
        // night vision starts to flash. The flags are ambient on, particles off and icon on.
        player.method_6092(new class_1293(class_1294.field_5925, 220, 0, true, false, true));
    }
}
