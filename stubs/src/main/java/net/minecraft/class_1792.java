// Stand-in for Minecraft's Item (not the real game): an id, durability, stack size and attack damage.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stack size is 1 for damageable items and 64 otherwise, unlike Minecraft's per-item limits.
 */
public class class_1792 {
    private static final Map<String, class_1792> BY_ID = new HashMap<>();

    public final String id;
    public final int maxDamage;
    public final int maxCount;
    public final float attackDamage;

    public class_1792(String id, int maxDamage, float attackDamage) {
        this.id = "minecraft:" + id;
        this.maxDamage = maxDamage;
        this.maxCount = maxDamage > 0 ? 1 : 64;
        this.attackDamage = attackDamage;
        BY_ID.put(this.id, this);
    }

    public static class_1792 byId(String id) {
        class_1792 item = BY_ID.get(id);
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    @Override
    public String toString() {
        return id;
    }
}
