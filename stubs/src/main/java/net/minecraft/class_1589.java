// Stand-in for Minecraft's MagmaCubeEntity (not the real game).
package net.minecraft;

public class class_1589 extends class_1309 {
    public class_1589(class_1937 world) {
        super(class_1299.MAGMA_CUBE, world);
    }
}
