/*
 * Adds extra copies of a block's first drop for a held stack with GREATER_FORTUNE. getLevel reads
 * the level and isOre tests a state against eight tags. addBonusDrops appends single-count copies
 * to a new list and leaves the input list unchanged.
 */
package dev.exz.enchants.enchant.tool;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public final class GreaterFortuneEnchant {

    private GreaterFortuneEnchant() {
    }

    public static int getLevel(class_1657 player, class_3218 world) {
        return EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.GREATER_FORTUNE, world);
    }

    public static boolean isOre(class_2680 state) {
        return state.method_26164(class_3481.field_23062)
                || state.method_26164(class_3481.field_28988)
                || state.method_26164(class_3481.field_29195)
                || state.method_26164(class_3481.field_29193)
                || state.method_26164(class_3481.field_28991)
                || state.method_26164(class_3481.field_28990)
                || state.method_26164(class_3481.field_28989)
                || state.method_26164(class_3481.field_29194);
    }

    public static List<class_1799> addBonusDrops(List<class_1799> drops, int level) {
        // A null or empty list, or a level of zero or below, comes back as the same list object,
        // not a copy.
        if (drops == null || drops.isEmpty() || level <= 0) return drops;

        class_1799 base = drops.get(0);
        if (base.method_7960()) return drops;

        // Level 1 adds one copy; any level from 2 up adds two.
        int bonusCount = switch (level) {
            case 1 -> 1;
            default -> 2;
        };

        List<class_1799> result = new ArrayList<>(drops);
        for (int k = 0; k < bonusCount; k++) {
            // Each bonus copies the first drop with its count forced to 1, so a first drop of 3
            // still gives extras of 1 each.
            class_1799 bonus = base.method_7972();
            bonus.method_7939(1);
            result.add(bonus);
        }
        return result;
    }
}
