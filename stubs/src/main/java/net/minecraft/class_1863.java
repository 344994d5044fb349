// Stand-in for Minecraft's ServerRecipeManager (not the real game): a few smelting recipes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Six smelting recipes, checked in order; other recipe types find nothing, and birch logs don't
 * smelt as they do in Minecraft.
 */
public class class_1863 {
    private final List<class_8786<class_3861>> smelting = new ArrayList<>();

    public class_1863() {
        smelt(class_1802.RAW_IRON, class_1802.IRON_INGOT);
        smelt(class_1802.RAW_GOLD, class_1802.GOLD_INGOT);
        smelt(class_1802.RAW_COPPER, class_1802.COPPER_INGOT);
        smelt(class_1802.OAK_LOG, class_1802.CHARCOAL);
        smelt(class_1802.SAND, class_1802.GLASS);
        smelt(class_1802.COBBLESTONE, class_1802.STONE);
    }

    private void smelt(class_1792 input, class_1792 output) {
        smelting.add(new class_8786<>(class_2960.parse(output.id), new class_3861(input, new class_1799(output))));
    }

    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input,
                                                                                             class_1937 world) {
        if (type != class_3956.field_17546) return Optional.empty();
        for (class_8786<class_3861> recipe : smelting) {
            if (((class_1860<I>) recipe.comp_1933()).matches(input, world)) return Optional.of((class_8786<T>) recipe);
        }
        return Optional.empty();
    }
}
