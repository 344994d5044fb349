/*
 * Gives an arrow's target a 100-tick effect, skipping one entity class and any type in a given
 * tag.
 */
package dev.exz.enchants.enchant.ranged;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1628;
import net.minecraft.class_3483;

public final class PoisonArrowsEnchant {
    private PoisonArrowsEnchant() {}

    public static void applyPoison(class_1309 target, int level) {
        if (target instanceof class_1628) return;
        if (target.method_5864().method_20210(class_3483.field_46232)) return;
        // Levels 2 and up share amplifier 1; level 1 or below gets 0.
        int amp = level >= 2 ? 1 : 0;
        target.method_6092(new class_1293(class_1294.field_5899, 100, amp, false, true, true));
    }
}
