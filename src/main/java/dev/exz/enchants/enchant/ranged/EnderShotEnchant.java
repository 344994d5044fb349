/*
 * Teleports a player to a shot's hit point, or behind the entity it hit, with particles, a sound
 * and 1 damage.
 */
package dev.exz.enchants.enchant.ranged;

import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class EnderShotEnchant {
    private EnderShotEnchant() {}

    public static void teleportToHit(class_3222 player, class_243 hitPos, class_1309 hitEntity, class_3218 world) {
        class_243 dest = hitPos;
        if (hitEntity != null) {
            class_243 look = hitEntity.method_5720();
            // The player lands 1.5 blocks back along the entity's look vector; an entity at x=10
            // facing level along +x sends them to x=8.5.
            dest = hitEntity.method_19538().method_1020(look.method_1021(1.5));
        }
        // Spawned before teleporting, so these mark the spot left behind.
        world.method_65096(class_2398.field_11214, player.method_23317(), player.method_23323(0.5), player.method_23321(), 20, 0.3, 0.5, 0.3, 0.1);
        player.method_48105(world, dest.field_1352, dest.field_1351, dest.field_1350, Set.of(), player.method_36454(), player.method_36455(), false);
        world.method_65096(class_2398.field_11214, dest.field_1352, dest.field_1351 + 1.0, dest.field_1350, 20, 0.3, 0.5, 0.3, 0.1);
        // Played after the teleport, so it sounds at the destination.
        world.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 0.8f, 1.0f);
        player.method_64397(world, world.method_48963().method_48827(), 1.0f);
    }
}
