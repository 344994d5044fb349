// Stand-in for Minecraft's WitherSkeletonEntity (not the real game).
package net.minecraft;

public class class_1639 extends class_1588 {
    public class_1639(class_1937 world) {
        super(class_1299.WITHER_SKELETON, world);
    }
}
