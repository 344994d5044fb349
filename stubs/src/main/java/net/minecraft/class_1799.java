// Stand-in for Minecraft's ItemStack (not the real game): an item, a count, wear and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Wear is kept in a field beside the component map, and copying an empty stack returns the shared
 * empty stack.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.AIR || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public int method_7919() {
        return damage;
    }

    public int method_7936() {
        return item.maxDamage;
    }

    public boolean method_7963() {
        return item.maxDamage > 0;
    }

    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(damage, item.maxDamage));
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** Wears the item; at its max damage it breaks, taking one from the stack. */
    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback) {
        // The player argument is ignored here, and enchantments play no part, unlike Minecraft,
        // where creative players take no wear and Unbreaking can cancel it.
        if (!method_7963() || amount <= 0) return;
        int newDamage = damage + amount;
        method_7974(newDamage);
        if (newDamage >= item.maxDamage) {
            method_7934(1);
            breakCallback.accept(item);
        }
    }

    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (entity.method_37908() instanceof class_3218 world) {
            method_7956(amount, world, entity instanceof class_3222 player ? player : null, broken -> {
                // The break sound and particles are not shown.
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    /** Host: adds an enchantment entry, which only the registry hands out. */
    public void addEnchantment(class_6880<class_1887> enchantment, int level) {
        class_9304.class_9305 builder = new class_9304.class_9305(method_57825(class_9334.field_49633, class_9304.field_49385));
        builder.method_57550(enchantment, level);
        method_57379(class_9334.field_49633, builder.method_57549());
    }

    public boolean canStackWith(class_1799 other) {
        return item == other.item && item.maxCount > 1 && Objects.equals(components, other.components);
    }
}
