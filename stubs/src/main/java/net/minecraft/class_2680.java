// Stand-in for Minecraft's BlockState (not the real game): one state per block, and a flowing one for fluids.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    private final boolean flowing;

    class_2680(class_2248 block, boolean flowing) {
        this.block = block;
        this.flowing = flowing;
    }

    /** The fluid in the block: still for a water or lava source, else not. */
    public class_3610 method_26227() {
        return new class_3610((block == class_2246.WATER || block == class_2246.field_10164) && !flowing);
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags.contains(tag);
    }

    public class_2248 method_26204() {
        return block;
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return block.hardness;
    }

    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    /** Host: whether a projectile stops at this block. */
    public boolean isSolid() {
        return block != class_2246.AIR && block != class_2246.WATER && block != class_2246.field_10164;
    }
}
