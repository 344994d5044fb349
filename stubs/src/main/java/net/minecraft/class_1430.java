// Stand-in for Minecraft's CowEntity (not the real game).
package net.minecraft;

public class class_1430 extends class_1309 {
    public class_1430(class_1937 world) {
        super(class_1299.COW, world);
    }
}
