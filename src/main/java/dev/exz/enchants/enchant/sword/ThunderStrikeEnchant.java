/*
 * Rolls a level-based chance on each hit. On success it calls EventHandlers.protect for the
 * player, spawns a bolt entity at the target, deals direct damage, adds area damage from level 2
 * on, and shows particles. Level 3 and above share the default values in each table.
 */
package dev.exz.enchants.enchant.sword;

import dev.exz.enchants.event.EventHandlers;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

public final class ThunderStrikeEnchant {
    private ThunderStrikeEnchant() {
    }

    public static void onHit(class_1657 player, class_1309 target, class_3218 world) {
        int lvl = EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.THUNDER_STRIKE, world);
        if (lvl <= 0) return;

        // The hit succeeds when the roll is at or below 0.35, 0.55 or 0.75 by level.
        float chance = switch (lvl) {
            case 1 -> 0.35f;
            case 2 -> 0.55f;
            default -> 0.75f;
        };
        if (world.method_8409().method_43057() > chance) return;

        EventHandlers.protect(player, 12);

        // method_5883 may return null, in which case the bolt is skipped but the damage below
        // still applies.
        class_1538 bolt = class_1299.field_6112.method_5883(world, class_3730.field_16461);
        if (bolt != null) {
            bolt.method_5814(target.method_23317(), target.method_23318(), target.method_23321());
            world.method_8649(bolt);
        }

        float dmg = switch (lvl) {
            case 1 -> 3.0f;
            case 2 -> 6.0f;
            default -> 9.0f;
        };
        target.method_64397(world, world.method_48963().method_48809(), dmg);

        // Level 1 has radius 0, which skips the area step; level 2 uses 2.5 with 4.0 damage, and
        // higher levels use 4.0 with 6.0.
        double radius = switch (lvl) {
            case 1 -> 0.0D;
            case 2 -> 2.5D;
            default -> 4.0D;
        };
        if (radius > 0) {
            float aoe = lvl == 2 ? 4.0f : 6.0f;
            class_238 box = class_238.method_30048(target.method_19538(), radius * 2, radius * 2, radius * 2);
            // Both the target, already hit by dmg, and the player are left out of the area damage.
            for (class_1309 e : world.method_8390(class_1309.class, box, e -> e != target && e != player && e.method_5805())) {
                e.method_64397(world, world.method_48963().method_48809(), aoe);
            }
        }

        world.method_65096(class_2398.field_29644, target.method_23317(), target.method_23323(0.5), target.method_23321(), 30, 0.5, 0.9, 0.5, 0.1);
    }
}
