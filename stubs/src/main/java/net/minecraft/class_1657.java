// Stand-in for Minecraft's PlayerEntity (not the real game): inventory-backed equipment, experience and melee attack.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    public int totalExperience;
    public class_1536 fishHook;
    protected final GameProfile profile;
    protected final class_1661 inventory = new class_1661();
    /** Ticks since the last swing; a player who joined has a full swing ready. */
    private int ticksSinceAttack = 20;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.literal(profile.getName());
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(class_1661.slotOf(slot));
    }

    @Override
    public void equipStack(class_1304 slot, class_1799 stack) {
        inventory.method_5447(class_1661.slotOf(slot), stack);
    }

    /** Throws the stack into the world from the player's position. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, x, method_23323(0.85) - 0.3, z, stack);
        world.method_8649(item);
        return item;
    }

    public void method_7255(int experience) {
        totalExperience += experience;
    }

    /** How far the next swing is charged, from 0 to 1; every item swings at a sword's speed, 12.5 ticks a swing. */
    public float method_7261(float baseTime) {
        return Math.min(1.0F, (ticksSinceAttack + baseTime) / 12.5F);
    }

    /** Melee attack: the held item's attack damage, 1.5 times on a critical hit (a charged swing while falling, not
     *  sprinting or held up by anything). */
    public void method_7324(class_1297 target) {
        boolean critical = method_7261(0.5F) > 0.9F && field_6017 > 0.0F && !onGround && !method_6101() && !method_5799()
                && !method_6059(class_1294.field_5919) && !method_5765() && !sprinting;
        float damage = method_6047().method_7909().attackDamage * (critical ? 1.5F : 1.0F);
        ticksSinceAttack = 0;
        target.method_64397((class_3218) world, world.method_48963().playerAttack(this), damage);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        ticksSinceAttack++;
    }
}
