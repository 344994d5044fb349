// Stand-in for Minecraft's PersistentProjectileEntity (not the real game): an arrow with damage, pickup and crit.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public class_1665.class_1666 field_7572 = class_1666.field_7592;
    private double damage = 2.0;
    private boolean critical;

    protected class_1665(class_1299<?> type, class_1937 world, class_1309 owner) {
        super(type, world, owner, 0.05, 0.99);
        if (owner instanceof class_1657) field_7572 = class_1666.field_7593;
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double method_7448() {
        return damage;
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public boolean method_7443() {
        return critical;
    }

    /** The entity hit takes speed times damage, rounded up; the arrow is used up. */
    @Override
    protected void method_7454(class_3966 hit) {
        int amount = (int) Math.ceil(velocity.method_1033() * damage);
        hit.method_17782().method_64397((class_3218) world, world.method_48963().arrow(this, method_24921()), amount);
        method_31472();
    }

    /** An arrow stuck in a block is no longer critical. */
    @Override
    protected void method_24920(class_3965 hit) {
        super.method_24920(hit);
        method_7439(false);
    }

    /** DISALLOWED, ALLOWED, CREATIVE_ONLY. */
    public enum class_1666 {
        field_7592, field_7593, field_7594
    }
}
