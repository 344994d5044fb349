// Stand-in for Minecraft's LivingEntity (not the real game): health, status effects, attributes and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    public boolean climbing;
    private float health;
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        health = type.maxHealth;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return type.maxHealth;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public void method_6025(float amount) {
        if (health > 0.0F) method_6033(health + amount);
    }

    /**
     * The new instance always replaces any current one of that effect, and the call always returns
     * true. The game merges with a stronger or longer effect already present and can refuse
     * effects.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public class_1293 getStatusEffect(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /**
     * An attribute the entity lacks gets a fresh instance here, where the game returns null.
     */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public boolean method_6101() {
        return climbing;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    /** The 2-argument damage (1.21.1 shape) that every damage to a living entity goes through. */
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        method_6033(health - amount);
        if (health <= 0.0F) method_6078(source);
        return true;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return method_5643(source, amount);
    }

    /** Drops the loot and experience of this kind of entity, then tells AFTER_DEATH listeners. */
    public void method_6078(class_1282 source) {
        if (type.loot != null) world.method_8649(new class_1542(world, x, y, z, new class_1799(type.loot)));
        if (type.experience > 0) world.method_8649(new class_1303(world, x, y, z, type.experience));
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (!(this instanceof class_1657)) method_31472();
    }

    /** Host: a melee hit on target by this mob. */
    public boolean tryAttack(class_1297 target) {
        return target.method_64397((class_3218) world, world.method_48963().mobAttack(this), type.attackDamage);
    }

    /** Host: landing after a fall; damage is a point per block past the third. */
    public boolean handleFallDamage(float fallDistance) {
        int damage = (int) Math.ceil(fallDistance - 3.0F);
        return damage > 0 && method_64397((class_3218) world, world.method_48963().method_48827(), damage);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(class_1293::tick);
    }
}
