// Stand-in for Minecraft's LootTable (not the real game): pools rolled with the world's random.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.loot.v3.FabricLootTableBuilder;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = pools;
    }

    /** Host: the stacks one opening of this table gives. */
    public List<class_1799> generate(class_3218 world) {
        List<class_1799> stacks = new ArrayList<>();
        for (class_55 pool : pools) pool.generate(world, stacks::add);
        return stacks;
    }

    public static class class_53 implements FabricLootTableBuilder {
        private final List<class_55> pools = new ArrayList<>();

        @Override
        public class_53 pool(class_55 pool) {
            pools.add(pool);
            return this;
        }

        public class_52 build() {
            return new class_52(List.copyOf(pools));
        }
    }
}
