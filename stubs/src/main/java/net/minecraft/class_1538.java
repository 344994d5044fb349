// Stand-in for Minecraft's LightningEntity (not the real game): strikes on its first tick, then is gone.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1937 world) {
        super(class_1299.field_6112, world);
    }

    /** Living entities within 3 blocks catch fire and take 5 lightning damage. */
    @Override
    public void method_5773() {
        class_238 reach = new class_238(x - 3, y - 3, z - 3, x + 3, y + 9, z + 3);
        for (class_1309 entity : world.method_8390(class_1309.class, reach, e -> true)) {
            entity.method_5639(8.0F);
            entity.method_64397((class_3218) world, world.method_48963().method_48809(), 5.0F);
        }
        super.method_5773();
        method_31472();
    }
}
