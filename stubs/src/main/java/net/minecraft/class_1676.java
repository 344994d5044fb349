// Stand-in for Minecraft's ProjectileEntity (not the real game): flies by its velocity under gravity and drag,
// and calls onEntityHit or onBlockHit at what it reaches first.
package net.minecraft;

/**
 * Each tick walks the velocity in steps of at most 0.1 blocks, testing entities and then the block
 * at each point, and calls the hit method at the first one found; with no hit it moves by the
 * whole velocity, then applies drag and gravity.
 */
public abstract class class_1676 extends class_1297 {
    private final class_1297 owner;
    private final double gravity;
    private final double drag;
    protected boolean inGround;

    protected class_1676(class_1299<?> type, class_1937 world, class_1297 owner, double gravity, double drag) {
        super(type, world);
        this.owner = owner;
        this.gravity = gravity;
        this.drag = drag;
        if (owner != null) method_5814(owner.method_23317(), owner.method_23323(0.85) - 0.1, owner.method_23321());
    }

    public class_1297 method_24921() {
        return owner;
    }

    /** Aims along (x, y, z) at the given speed, spread by uncertainty. */
    public void method_7485(double x, double y, double z, float power, float uncertainty) {
        class_243 dir = new class_243(x, y, z).method_1029();
        class_5819 random = world.method_8409();
        double spread = 0.0172275 * uncertainty;
        velocity = dir.add((random.method_43057() - random.method_43057()) * spread,
                (random.method_43057() - random.method_43057()) * spread,
                (random.method_43057() - random.method_43057()) * spread).method_1021(power);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (inGround || removed || method_5799()) return;
        class_243 from = method_19538();
        int steps = Math.max(1, (int) Math.ceil(velocity.method_1033() / 0.1));
        class_2338 previous = method_24515();
        for (int i = 1; i <= steps; i++) {
            class_243 at = from.add(velocity.field_1352 * i / steps, velocity.field_1351 * i / steps, velocity.field_1350 * i / steps);
            // Only living entities are hit here, unlike Minecraft.
            for (class_1309 entity : world.method_8390(class_1309.class, new class_238(at.field_1352, at.field_1351, at.field_1350,
                    at.field_1352, at.field_1351, at.field_1350).method_1014(0.3), e -> e != owner && e.method_5805())) {
                method_5814(at.field_1352, at.field_1351, at.field_1350);
                method_7454(new class_3966(entity));
                return;
            }
            class_2338 pos = class_2338.ofFloored(at.field_1352, at.field_1351, at.field_1350);
            if (world.method_8320(pos).isSolid()) {
                method_5814(at.field_1352, at.field_1351, at.field_1350);
                method_24920(new class_3965(at, class_2350.facing(previous.x() - pos.x(), previous.y() - pos.y(),
                        previous.z() - pos.z()), pos));
                return;
            }
            previous = pos;
        }
        method_5814(from.field_1352 + velocity.field_1352, from.field_1351 + velocity.field_1351, from.field_1350 + velocity.field_1350);
        velocity = velocity.method_1021(drag).add(0, -gravity, 0);
    }

    /** Stops at the entity it reached. */
    protected void method_7454(class_3966 hit) {
        velocity = class_243.field_1353;
    }

    /** Sticks in the block it reached. */
    protected void method_24920(class_3965 hit) {
        inGround = true;
        velocity = class_243.field_1353;
    }
}
