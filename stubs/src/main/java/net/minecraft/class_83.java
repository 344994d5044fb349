// Stand-in for Minecraft's LootTableEntry (not the real game): yields what another loot table gives.
package net.minecraft;

import java.util.function.Consumer;

public class class_83 extends class_85 {
    private final class_5321<class_52> table;

    private class_83(class_5321<class_52> table) {
        super(1);
        this.table = table;
    }

    public static class_85.class_86<?> method_428(class_5321<class_52> table) {
        return () -> new class_83(table);
    }

    @Override
    protected void generate(class_3218 world, Consumer<class_1799> out) {
        world.method_8503().getLootTable(table).generate(world).forEach(out);
    }
}
