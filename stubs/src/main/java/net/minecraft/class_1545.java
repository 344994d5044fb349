// Stand-in for Minecraft's BlazeEntity (not the real game).
package net.minecraft;

public class class_1545 extends class_1588 {
    public class_1545(class_1937 world) {
        super(class_1299.BLAZE, world);
    }
}
