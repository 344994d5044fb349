/*
 * Rolls a level-based chance on each hit to deal extra damage to the target, splash damage to
 * living entities around it, and an outward push, followed by a sound and particles. All five
 * tables are keyed on the same level, and level 3 and above use the default values.
 * EventHandlers.protect is called for the player before any damage is applied.
 */
package dev.exz.enchants.enchant.sword;

import dev.exz.enchants.event.EventHandlers;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class ExplosiveStrikeEnchant {
    private ExplosiveStrikeEnchant() {
    }

    public static void onHit(class_1657 player, class_1309 target, class_3218 world) {
        int lvl = EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.EXPLOSIVE_STRIKE, world);
        if (lvl <= 0) return;

        // The chance is 30%, 45% or 60%, and the hit proceeds when the roll is at or below it.
        float chance = switch (lvl) {
            case 1 -> 0.30f;
            case 2 -> 0.45f;
            default -> 0.60f;
        };
        if (world.method_8409().method_43057() > chance) return;

        EventHandlers.protect(player, 8);

        float dmg = switch (lvl) {
            case 1 -> 5.0f;
            case 2 -> 8.0f;
            default -> 12.0f;
        };
        float splash = switch (lvl) {
            case 1 -> 3.0f;
            case 2 -> 5.0f;
            default -> 8.0f;
        };
        double knock = switch (lvl) {
            case 1 -> 0.75D;
            case 2 -> 1.15D;
            default -> 1.55D;
        };
        double rad = switch (lvl) {
            case 1 -> 2.5D;
            case 2 -> 3.5D;
            default -> 4.5D;
        };

        // Captured once and reused as the centre of the box, the push origin and the particle
        // position.
        class_243 pos = target.method_19538();
        target.method_64397(world, world.method_48963().method_48819(null, null), dmg);

        // The box is built from pos with a size of rad * 2 on each axis, so at level 2 (rad 3.5)
        // it is a 7-block cube.
        class_238 box = class_238.method_30048(pos, rad * 2, rad * 2, rad * 2);
        // The splash list leaves out the player and the target, which already took the direct
        // damage.
        List<class_1309> nearby = world.method_8390(class_1309.class, box,
                e -> e != player && e != target && e.method_5805());

        for (class_1309 e : nearby) {
            e.method_64397(world, world.method_48963().method_48819(null, null), splash);
        }
        // This second query runs after the damage, so only entities still passing method_5805 are
        // pushed; unlike the splash list, it includes the target.
        for (class_1309 e : world.method_8390(class_1309.class, box, e -> e != player && e.method_5805())) {
            class_243 dir = e.method_19538().method_1020(pos);
            // An entity sitting at pos has no usable direction, so it is pushed straight up
            // instead of normalizing a near-zero vector.
            if (dir.method_1027() < 0.001) dir = new class_243(0, 1, 0);
            else dir = dir.method_1029();
            // The upward push grows with level: at level 1 it is 0.45 + 0.75 * 0.25 = 0.6375.
            e.method_5762(dir.field_1352 * knock, 0.45 + knock * 0.25, dir.field_1350 * knock);
        }

        world.method_8396(null, target.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15248, 0.9f, 0.95f);
        world.method_65096(class_2398.field_11221, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        world.method_65096(class_2398.field_11251, pos.field_1352, pos.field_1351 + 0.7, pos.field_1350, 12, rad * 0.25, 0.25, rad * 0.25, 0.02);
    }
}
