/*
 * Adds a level-scaled effect, bonus damage and, from level 2, frozen ticks to an arrow's target.
 */
package dev.exz.enchants.enchant.ranged;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1545;
import net.minecraft.class_1589;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public final class FrostArrowsEnchant {
    private FrostArrowsEnchant() {}

    public static void applyFrost(class_1309 target, int level, class_3218 world) {
        int slowDur = level == 1 ? 80 : 120;
        // Only level 1 gets 80 ticks at amplifier 0; any other level gets 120 at amplifier 1.
        int slowAmp = level == 1 ? 0 : 1;
        target.method_6092(new class_1293(class_1294.field_5909, slowDur, slowAmp, false, true, true));
        float bonusDmg = level == 1 ? 1.0f : 2.0f;
        // Two entity types take double, so a level-2 hit on one deals 4.
        if (target instanceof class_1545 || target instanceof class_1589) bonusDmg *= 2.0f;
        target.method_64397(world, world.method_48963().method_48836(), bonusDmg);
        // Max only raises the count; a target above 60 keeps its own.
        if (level >= 2) target.method_32317(Math.max(target.method_32312(), 60));
        world.method_65096(class_2398.field_28013, target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.4, 0.3, 0.05);
    }
}
