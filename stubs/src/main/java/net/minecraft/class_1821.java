// Stand-in for Minecraft's ShovelItem (not the real game).
package net.minecraft;

public class class_1821 extends class_1792 {
    public class_1821(String id, int maxDamage, float attackDamage) {
        super(id, maxDamage, attackDamage);
    }
}
