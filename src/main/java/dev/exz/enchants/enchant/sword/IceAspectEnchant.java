/*
 * Applies an effect to the struck target and, from level 2, raises the value read by method_32312
 * to at least 140. It then deals bonus damage, which doubles against two entity types, and spawns
 * particles.
 */
package dev.exz.enchants.enchant.sword;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1545;
import net.minecraft.class_1589;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public final class IceAspectEnchant {
    private IceAspectEnchant() {
    }

    public static void onHit(class_1657 player, class_1309 target, class_3218 world) {
        int lvl = EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.ICE_ASPECT, world);
        if (lvl <= 0) return;

        // Level 1 gives duration 60 at amplifier 0, and every higher level gives 100 at amplifier
        // 1.
        int dur = lvl == 1 ? 60 : 100;
        int amp = lvl == 1 ? 0 : 1;
        target.method_6092(new class_1293(class_1294.field_5909, dur, amp));
        if (lvl >= 2) {
            // Math.max keeps an existing larger value instead of lowering it to 140.
            target.method_32317(Math.max(target.method_32312(), 140));
        }

        float bonus = lvl == 1 ? 1.5f : 3.0f;
        // Against class_1545 or class_1589 the bonus doubles, so level 2 deals 3.0 * 2 = 6.0.
        if (target instanceof class_1545 || target instanceof class_1589) bonus *= 2.0f;
        target.method_64397(world, world.method_48963().method_48836(), bonus);

        world.method_65096(class_2398.field_28013, target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.35, 0.55, 0.35, 0.05);
    }
}
