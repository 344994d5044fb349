// Stand-in for Minecraft's Block (not the real game): hardness, tags and the item it drops.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class class_2248 {
    public final String id;
    final float hardness;
    private final class_1792 drop;
    final Set<class_6862<class_2248>> tags;
    private final int dropCount;
    private final class_2680 defaultState = new class_2680(this, false);
    private final class_2680 flowingState = new class_2680(this, true);

    @SafeVarargs
    public class_2248(String id, float hardness, class_1792 drop, class_6862<class_2248>... tags) {
        this(id, hardness, drop, 1, tags);
    }

    @SafeVarargs
    public class_2248(String id, float hardness, class_1792 drop, int dropCount, class_6862<class_2248>... tags) {
        this.id = "minecraft:" + id;
        this.hardness = hardness;
        this.drop = drop;
        this.dropCount = dropCount;
        this.tags = Set.of(tags);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** Host: the state of a fluid block that flows from a source nearby. */
    public class_2680 flowing() {
        return flowingState;
    }

    /** The stacks a broken block drops. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity,
                                               class_1297 entity, class_1799 tool) {
        List<class_1799> drops = new ArrayList<>();
        if (state.method_26204().drop != null) drops.add(new class_1799(state.method_26204().drop, state.method_26204().dropCount));
        return drops;
    }
}
