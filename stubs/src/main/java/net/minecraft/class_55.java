// Stand-in for Minecraft's LootPool (not the real game): each roll picks one entry by weight.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_55 {
    private final int rolls;
    private final List<class_79> entries;

    private class_55(int rolls, List<class_79> entries) {
        this.rolls = rolls;
        this.entries = entries;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    /**
     * Each roll picks by raw weight with no luck, bonus rolls, conditions or functions, all of
     * which the game's loot pool applies.
     */
    void generate(class_3218 world, Consumer<class_1799> out) {
        int total = entries.stream().mapToInt(entry -> entry.weight).sum();
        for (int roll = 0; roll < rolls && total > 0; roll++) {
            int pick = (int) (world.method_8409().method_43057() * total);
            for (class_79 entry : entries) {
                pick -= entry.weight;
                if (pick < 0) {
                    entry.generate(world, out);
                    break;
                }
            }
        }
    }

    public static class class_56 {
        private int rolls = 1;
        private final List<class_79> entries = new ArrayList<>();

        public class_56 rolls(int rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public class_55 method_355() {
            return new class_55(rolls, List.copyOf(entries));
        }
    }
}
