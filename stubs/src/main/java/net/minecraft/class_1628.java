// Stand-in for Minecraft's SpiderEntity (not the real game).
package net.minecraft;

public class class_1628 extends class_1588 {
    public class_1628(class_1937 world) {
        super(class_1299.SPIDER, world);
    }
}
