/*
 * Reads the Double Catch level from held items and maps it to a chance from the fishing config.
 */
package dev.exz.enchants.enchant.fishing;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

public final class DoubleCatchEnchant {
    private DoubleCatchEnchant() {}

    public static int getLevel(class_1657 player, class_3218 world) {
        class_1799 mainHand = player.method_6047();
        int lvl = EnchantUtil.getLevel(mainHand, ModEnchantmentKeys.DOUBLE_CATCH, world);
        // The off hand counts only when the main hand has no positive level.
        if (lvl > 0) return lvl;
        return EnchantUtil.getLevel(player.method_6079(), ModEnchantmentKeys.DOUBLE_CATCH, world);
    }

    public static float getChance(int level) {
        return switch (level) {
            // Chances are read from the config on each call and not cached here.
            case 1 -> ConfigHolder.get().fishing.doubleCatchChance1;
            case 2 -> ConfigHolder.get().fishing.doubleCatchChance2;
            // Any other level, even 0 or 4, falls through to the third chance.
            default -> ConfigHolder.get().fishing.doubleCatchChance3;
        };
    }
}
