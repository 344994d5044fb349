// Stand-in for Minecraft's CrossbowItem (not the real game).
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764(String id, int maxDamage) {
        super(id, maxDamage, 1.0F);
    }
}
