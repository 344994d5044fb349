// Stand-in for Minecraft's PickaxeItem (not the real game).
package net.minecraft;

public class class_1810 extends class_1792 {
    public class_1810(String id, int maxDamage, float attackDamage) {
        super(id, maxDamage, attackDamage);
    }
}
