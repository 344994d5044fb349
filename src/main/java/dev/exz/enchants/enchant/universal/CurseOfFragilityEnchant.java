package dev.exz.enchants.enchant.universal;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1799;
import net.minecraft.class_3218;

/** Curse of Fragility: each point of durability damage costs two extra points. */
public final class CurseOfFragilityEnchant {
    private CurseOfFragilityEnchant() {}

    public static int getLevel(class_1799 stack, class_3218 world) {
        return EnchantUtil.getLevel(stack, ModEnchantmentKeys.CURSE_OF_FRAGILITY, world);
    }

    /**
     * The multiplier is flat, so every level above zero adds 2 per point of wear. The caller
     * multiplies it by the damage taken.
     */
    public static int getExtraDamage(int level) {
        return level > 0 ? 2 : 0;
    }
}
