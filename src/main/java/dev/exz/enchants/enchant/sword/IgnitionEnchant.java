/*
 * On each hit, with no chance roll, passes fireSec to method_5639 for every living class_1588 in a
 * level-based box around the target, other than the player. It then spawns particles at the
 * target.
 */
package dev.exz.enchants.enchant.sword;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public final class IgnitionEnchant {
    private IgnitionEnchant() {
    }

    public static void onHit(class_1657 player, class_1309 target, class_3218 world) {
        int lvl = EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.IGNITION, world);
        if (lvl <= 0) return;

        // Level 1 uses radius 3 with fireSec 3, and every higher level uses radius 5 with fireSec
        // 5.
        double rad = lvl == 1 ? 3.0D : 5.0D;
        int fireSec = lvl == 1 ? 3 : 5;
        class_238 box = class_238.method_30048(target.method_19538(), rad * 2, rad * 2, rad * 2);

        // The target is not excluded, so it is included whenever it is alive and a class_1588.
        List<class_1309> nearby = world.method_8390(class_1309.class, box,
                e -> e != player && e.method_5805() && (e instanceof class_1588));
        for (class_1309 e : nearby) {
            e.method_5639(fireSec);
        }

        // The particle count scales with the radius: 30 at level 1 and 50 above.
        world.method_65096(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.1, target.method_23321(), (int) (rad * 10), rad * 0.5, 0.1, rad * 0.5, 0.01);
    }
}
