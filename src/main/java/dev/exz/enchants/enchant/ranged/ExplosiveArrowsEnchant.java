/*
 * Damages and knocks back every living entity except the shooter in a box around an impact point,
 * scaled by level, then plays a sound and particles there.
 */
package dev.exz.enchants.enchant.ranged;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class ExplosiveArrowsEnchant {
    private ExplosiveArrowsEnchant() {}

    public static void explode(class_3218 world, class_243 pos, class_1657 shooter, int level) {
        // Level 1: radius 1.5, dmg 4 / L2: radius 2.5, dmg 7 / L3: radius 3.5, dmg 10
        float damage = switch (level) {
            case 1 -> 4.0f;
            case 2 -> 7.0f;
            // Any level but 1 or 2 gets the level-3 values, here and for the radius.
            default -> 10.0f;
        };
        double radius = switch (level) {
            case 1 -> 1.5;
            case 2 -> 2.5;
            default -> 3.5;
        };

        // A cube centred on pos reaching radius each way, so corners up to radius·√3 away are
        // included; level 1 gives a 3-block cube.
        class_238 box = class_238.method_30048(pos, radius * 2.0, radius * 2.0, radius * 2.0);
        List<class_1309> nearby = world.method_8390(class_1309.class, box,
                entity -> entity != shooter && entity.method_5805());

        for (class_1309 nearbyEntity : nearby) {
            nearbyEntity.method_64397(world,
                    world.method_48963().method_48819(null, null),
                    damage);
            class_243 dir = nearbyEntity.method_19538().method_1020(pos);
            // A near-zero offset can't be normalized, so an entity at the centre is pushed
            // straight up.
            if (dir.method_1027() < 0.001) dir = new class_243(0, 1, 0);
            else dir = dir.method_1029();
            // The vertical part of the direction is dropped: 0.5 horizontally outward plus a fixed
            // 0.3 up.
            nearbyEntity.method_5762(dir.field_1352 * 0.5, 0.3, dir.field_1350 * 0.5);
        }

        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15248, 0.7f, 1.1f);
        world.method_65096(class_2398.field_11236, pos.field_1352, pos.field_1351, pos.field_1350, 3, 0.3, 0.3, 0.3, 0.01);
    }
}
