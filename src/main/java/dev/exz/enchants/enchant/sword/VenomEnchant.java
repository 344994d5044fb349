/*
 * Applies an effect to the struck target and spawns particles. A target that is a class_1628, or
 * whose type carries the field_46232 tag, is skipped.
 */
package dev.exz.enchants.enchant.sword;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3483;

public final class VenomEnchant {
    private VenomEnchant() {
    }

    public static void onHit(class_1657 player, class_1309 target, class_3218 world) {
        int lvl = EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.VENOM, world);
        if (lvl <= 0) return;
        // Both checks run before the effect, so an excluded target gets neither the effect nor the
        // particles.
        if (target instanceof class_1628) return;
        if (target.method_5864().method_20210(class_3483.field_46232)) return;

        int dur;
        // The duration is 80 at level 1, 160 at level 2 and 120 for level 3 and up; the amplifier
        // also rises from 0 to 1 at level 3.
        switch (lvl) {
            case 1 -> dur = 80;
            case 2 -> dur = 160;
            default -> dur = 120;
        }
        int amp = lvl >= 3 ? 1 : 0;
        target.method_6092(new class_1293(class_1294.field_5899, dur, amp));
        world.method_65096(class_2398.field_11246, target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.4, 0.3, 0.02);
    }
}
