/*
 * Moves drops into the player's inventory and returns what would not fit. insertIntoInventory
 * skips empty stacks and inserts a copy of each drop with method_7394. On success it plays a sound
 * at the player's position, and it gathers leftovers in a new overflow list for the caller.
 */
package dev.exz.enchants.enchant.tool;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class TelekinesisEnchant {

    private TelekinesisEnchant() {
    }

    public static boolean hasEnchant(class_1657 player, class_3218 world) {
        return EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.TELEKINESIS, world) > 0;
    }

    public static List<class_1799> insertIntoInventory(class_3222 player, List<class_1799> drops) {
        List<class_1799> overflow = new ArrayList<>();

        for (class_1799 drop : drops) {
            // Empty drops are neither inserted nor added to overflow, so they disappear from the
            // result.
            if (drop.method_7960()) continue;

            // Insertion works on a copy. When it reports failure, the original drop goes to
            // overflow; when only part went in, the copy's rest does.
            class_1799 copy = drop.method_7972();
            if (player.method_31548().method_7394(copy)) {
                player.method_37908().method_8396(null, player.method_24515(),
                        class_3417.field_15197, class_3419.field_15248,
                        0.15f, 1f + (float) (Math.random() * 0.3));
                if (!copy.method_7960()) overflow.add(copy);
            } else {
                overflow.add(drop);
            }
        }

        return overflow;
    }
}
