/*
 * On a kill, looks up the death record DropTracker holds for this killer near the killed entity.
 * If one exists, it queues a pull with MagnetQueue, using a level-based radius and an XP flag.
 */
package dev.exz.enchants.enchant.sword;

import dev.exz.enchants.event.MagnetQueue;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.DropTracker;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class MagnetEnchant {
    private MagnetEnchant() {
    }

    public static void onKill(class_3222 player, class_1309 killed, class_3218 world) {
        int lvl = EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.MAGNET, world);
        if (lvl <= 0) return;

        // The radius is 5, 8 or 12 by level, and pullXp is set from level 2 on.
        double radius = switch (lvl) {
            case 1 -> 5.0D;
            case 2 -> 8.0D;
            default -> 12.0D;
        };
        boolean pullXp = lvl >= 2;

        // Only a record within 2.5 of the kill position that matches this player's method_5667
        // value counts; without one, or without a deathId, nothing is queued.
        DropTracker.DeathInfo death = DropTracker.findNearForKiller(killed.method_23317(), killed.method_23318(), killed.method_23321(), 2.5D, player.method_5667());
        if (death == null || death.deathId == null) return;

        MagnetQueue.add(player.method_5667(), world, killed.method_19538(), radius, pullXp, death.deathId);
    }
}
