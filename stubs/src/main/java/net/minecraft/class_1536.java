// Stand-in for Minecraft's FishingBobberEntity (not the real game): cast along the owner's look; in water a fish
// bites after a while; reeling in gives the catch.
package net.minecraft;

public class class_1536 extends class_1676 {
    private int waitTicks = -1;
    private boolean fishBit;

    public class_1536(class_1657 owner, class_1937 world) {
        super(class_1299.FISHING_BOBBER, world, owner, 0.03, 0.92);
        class_243 look = owner.method_5720();
        method_7485(look.field_1352, look.field_1351, look.field_1350, 1.5F, 0.0F);
    }

    public class_1657 method_6947() {
        return method_24921() instanceof class_1657 player ? player : null;
    }

    public boolean hasBite() {
        return fishBit;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5799() && !fishBit) {
            velocity = class_243.field_1353;
            if (waitTicks < 0) waitTicks = 20 + (int) (world.method_8409().method_43057() * 40);
            else if (waitTicks-- == 0) fishBit = true;
        }
    }

    /** Reeling in: a bitten fish lands at the owner with some experience (result 1); a bobber stuck in a block gives 2;
     *  otherwise nothing (0). */
    public int method_6957(class_1799 rod) {
        class_1657 owner = method_6947();
        int result = 0;
        if (owner != null && fishBit) {
            world.method_8649(new class_1542(world, owner.x, owner.y, owner.z, new class_1799(class_1802.field_8429)));
            world.method_8649(new class_1303(world, owner.x, owner.y, owner.z, 1 + (int) (world.method_8409().method_43057() * 6)));
            result = 1;
        }
        if (inGround) result = 2;
        method_31472();
        return result;
    }

    @Override
    public void method_31472() {
        super.method_31472();
        class_1657 owner = method_6947();
        if (owner != null && owner.fishHook == this) owner.fishHook = null;
    }
}
