// Stand-in for Minecraft's CreeperEntity (not the real game).
package net.minecraft;

public class class_1548 extends class_1588 {
    public class_1548(class_1937 world) {
        super(class_1299.CREEPER, world);
    }
}
