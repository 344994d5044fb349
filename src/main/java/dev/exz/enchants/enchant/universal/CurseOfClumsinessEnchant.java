/*
 * Decides for each attack whether a cursed weapon makes the player miss. On a miss it plays a
 * sound and spawns particles at the player, and the caller acts on the returned boolean.
 */
package dev.exz.enchants.enchant.universal;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.DebugLog;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Curse of Clumsiness: 15% chance to miss an attack with the main-hand item. */
public final class CurseOfClumsinessEnchant {
    private CurseOfClumsinessEnchant() {}

    public static boolean shouldMiss(class_1657 player, class_3218 world) {
        class_1799 weapon = player.method_6047();
        int level = EnchantUtil.getLevel(weapon, ModEnchantmentKeys.CURSE_OF_CLUMSINESS, world);
        // An item without the curse never misses and never draws a roll.
        if (level <= 0) return false;
        float roll = world.method_8409().method_43057();
        // A roll below 0.15f counts as a miss: a roll of 0.12 triggers it, while 0.15 does not.
        if (roll < 0.15f) {
            world.method_8396(null, player.method_24515(),
                    class_3417.field_14706, class_3419.field_15248, 0.3f, 0.5f);
            world.method_65096(class_2398.field_11251,
                    player.method_23317(), player.method_23323(0.5), player.method_23321(),
                    5, 0.3, 0.2, 0.3, 0.02);
            DebugLog.log("Curse of Clumsiness triggered for {} (roll={})", player.method_5477().getString(), roll);
            return true;
        }
        return false;
    }
}
