/*
 * Reports whether a stack carries ETERNAL at a positive level; a null stack, or one where
 * method_7960 is true, gives false without a lookup.
 */
package dev.exz.enchants.enchant.tool;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1799;
import net.minecraft.class_3218;

public final class EternalEnchant {

    private EternalEnchant() {
    }

    public static boolean hasEnchant(class_1799 stack, class_3218 world) {
        if (stack == null || stack.method_7960()) return false;
        return EnchantUtil.getLevel(stack, ModEnchantmentKeys.ETERNAL, world) > 0;
    }
}
