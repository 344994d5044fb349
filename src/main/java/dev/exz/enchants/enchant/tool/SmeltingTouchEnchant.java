/*
 * Replaces block drops with their furnace-type recipe results for a held stack with
 * SMELTING_TOUCH. smeltDrops builds a new list and asks trySmelting for each drop's output, which
 * comes from the world's recipe lookup for field_17546. Drops with no match are kept as they were.
 */
package dev.exz.enchants.enchant.tool;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3861;
import net.minecraft.class_3956;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

public final class SmeltingTouchEnchant {

    private SmeltingTouchEnchant() {
    }

    public static boolean hasEnchant(class_1657 player, class_3218 world) {
        return EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.SMELTING_TOUCH, world) > 0;
    }

    public static List<class_1799> smeltDrops(List<class_1799> drops, class_3218 world) {
        List<class_1799> result = new ArrayList<>();

        for (class_1799 drop : drops) {
            class_1799 smelted = trySmelting(drop, world);
            if (smelted != null && !smelted.method_7960()) {
                // The result is copied and given the drop's count, so 3 matched items become 3
                // results whatever the recipe's own output count is.
                class_1799 copy = smelted.method_7972();
                copy.method_7939(drop.method_7947());
                result.add(copy);
            } else {
                result.add(drop);
            }
        }

        return result;
    }

    private static class_1799 trySmelting(class_1799 input, class_3218 world) {
        // Returns null for empty stacks and when no recipe matches; smeltDrops treats both like an
        // empty result and keeps the drop.
        if (input.method_7960()) return null;

        class_9696 recipeInput = new class_9696(input);

        Optional<class_8786<class_3861>> recipe = world.method_64577()
                .method_8132(class_3956.field_17546, recipeInput, world);

        if (recipe.isPresent()) {
            return recipe.get().comp_1933().method_59998(recipeInput, world.method_30349());
        }

        return null;
    }
}
