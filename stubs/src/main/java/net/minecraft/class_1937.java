// Stand-in for Minecraft's World (not the real game): blocks by position, entities, time, a seeded random.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    private final class_5819 random = class_5819.create(0L);
    protected final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long time;
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    public long method_8510() {
        return time;
    }

    /** Host: the time a saved world carries over. */
    public void setTime(long time) {
        this.time = time;
    }

    public class_5819 method_8409() {
        return random;
    }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Sounds are not played.
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        // Sounds are not played.
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    /** Entities of the type whose boxes meet the box and that pass the filter. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (!entity.removed && type.isInstance(entity) && entity.method_5829().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    /** Removes the block; with drop, what Block.getDroppedStacks gives falls at its centre. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_8501(pos, class_2246.AIR.method_9564());
        if (drop) {
            for (class_1799 stack : class_2248.method_9609(state, (class_3218) this, pos, null, breakingEntity, class_1799.field_8037)) {
                method_8649(new class_1542(this, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack));
            }
        }
        return true;
    }

    public abstract boolean method_8649(class_1297 entity);

    public abstract MinecraftServer method_8503();

    public class_5455 method_30349() {
        return method_8503().getRegistryManager();
    }
}
