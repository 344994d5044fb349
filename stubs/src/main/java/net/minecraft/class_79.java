// Stand-in for Minecraft's LootPoolEntry (not the real game).
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_79 {
    final int weight;

    protected class_79(int weight) {
        this.weight = weight;
    }

    protected abstract void generate(class_3218 world, Consumer<class_1799> out);

    public interface class_80<T> {
        class_79 build();
    }
}
