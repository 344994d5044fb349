// Stand-in for Minecraft's BlockState (not the real game): one state per block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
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
