package dev.exz.enchants.enchant.fishing;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.DebugLog;
import dev.exz.enchants.util.EnchantUtil;
import dev.exz.enchants.util.GrappleTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Grapple Hook: locks a hook point, then launches the player toward it.
 * Level 1 reaches closer blocks, Level 2 can reach further.
 */
public final class GrappleEnchant {
    private GrappleEnchant() {}

    public static int getLevel(class_1657 player, class_3218 world) {
        int lvl = EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.GRAPPLE, world);
        if (lvl > 0) return lvl;
        return EnchantUtil.getLevel(player.method_6079(), ModEnchantmentKeys.GRAPPLE, world);
    }

    public static void onHookLanded(class_3222 player, class_243 hookPos, class_3218 world, int level) {
        // Cap the reachable hook distance based on grapple level.
        double maxDist = level == 1 ? 15.0 : 25.0;
        // Squared distances skip a square root: level 1 allows up to 15 * 15 = 225.
        if (player.method_19538().method_1025(hookPos) > maxDist * maxDist) {
            return; // Too far — don't lock.
        }
        GrappleTracker.setHookPoint(player.method_5667(), hookPos, level);
        world.method_8396(null, player.method_24515(), class_3417.field_24063, class_3419.field_15248, 0.6f, 1.2f);
        DebugLog.log("Grapple locked for {} at {} {} {} (lvl={})",
                player.method_5477().getString(), hookPos.field_1352, hookPos.field_1351, hookPos.field_1350, level);
    }

    /**
     * Attempts to launch the player toward their registered grapple hook point.
     * @return true if a grapple was launched
     */
    public static boolean tryGrapple(class_3222 player, class_3218 world) {
        GrappleTracker.GrapplePoint point = GrappleTracker.getHookPoint(player.method_5667());
        if (point == null) return false;

        class_243 playerPos = player.method_19538();
        class_243 hookPos = point.pos;
        class_243 dir = hookPos.method_1020(playerPos);
        double dist = dir.method_1033();

        // A hook closer than one block is dropped without a launch, so a stale point cannot fire
        // later.
        if (dist < 1.0) {
            GrappleTracker.clearHookPoint(player.method_5667());
            return false;
        }

        // Safe to normalise here because dist is at least 1.0.
        class_243 norm = dir.method_1029();

        // --- Velocity tuning ---
        // Base speed: level 1 = moderate, level 2 = stronger.
        double base = point.level == 1 ? 1.4 : 2.2;
        // Distance factor: farther = more speed, but capped.
        double fac = Math.min(dist / 6.0, 2.0);
        // The factor is clamped to [0.5, 2.0]. At dist 9 on level 1, fac is 1.5 and sp is 2.1. At
        // dist 2 it is raised to 0.5 (sp 0.7). At dist 15 it caps at 2.0 (sp 2.8).
        double sp = base * Math.max(fac, 0.5);

        double vx = norm.field_1352 * sp;
        double vz = norm.field_1350 * sp;
        // Upward component scales with how far above the player the hook is.
        double dy = hookPos.field_1351 - playerPos.field_1351;
        double vy;
        if (dy > 3.0) {
            // Example: dy 10 with sp 2.8 gives min(3.0, 3.36) = 3.0.
            vy = Math.min(dy * 0.25 + 0.5, sp * 1.2);
        } else if (dy > 0.5) {
            vy = dy * 0.3 + 0.3;
        } else {
            vy = 0.45 + sp * 0.12; // gentle toss up so player clears ledges
        }

        player.method_18800(vx, vy, vz);
        player.field_6037 = true;
        // Protection lasts 100 ticks from the current tick. It must be stored before the launch
        // returns, or a short grapple could still deal fall damage.
        FALL_PROTECTION.put(player.method_5667(), world.method_8510() + 100L);

        // Damage the fishing rod that has Grapple: the main-hand one first, as in getLevel, else
        // the off-hand one.
        class_1799 rod = player.method_6047();
        if (EnchantUtil.getLevel(rod, ModEnchantmentKeys.GRAPPLE, world) <= 0) rod = player.method_6079();
        // Only a non-empty stack that passes method_7963 loses 3 durability.
        if (!rod.method_7960() && rod.method_7963()) {
            rod.method_7956(3, world, player, item -> {});
        }

        world.method_8396(null, player.method_24515(), class_3417.field_15093, class_3419.field_15248, 1.0f, 1.5f);

        // Particle trail along the launch line.
        int cnt = (int) Math.min(dist * 2.0, 25);
        for (int i = 0; i < cnt; i++) {
            // t stays below 1, so the trail stops just short of the hook point.
            double t = (double) i / cnt;
            world.method_65096(class_2398.field_11244,
                    playerPos.field_1352 + dir.field_1352 * t,
                    playerPos.field_1351 + dir.field_1351 * t + 0.5,
                    playerPos.field_1350 + dir.field_1350 * t,
                    1, 0, 0, 0, 0);
        }
        world.method_65096(class_2398.field_11204,
                playerPos.field_1352, playerPos.field_1351 + 0.5, playerPos.field_1350,
                8, 0.25, 0.2, 0.25, 0.04);

        // The point is cleared after every launch, so each lock gives exactly one grapple.
        GrappleTracker.clearHookPoint(player.method_5667());
        DebugLog.log("Grapple launched {} toward {} {} {}",
                player.method_5477().getString(), hookPos.field_1352, hookPos.field_1351, hookPos.field_1350);
        return true;
    }

    // 5s of fall-damage immunity after a grapple.
    private static final Map<UUID, Long> FALL_PROTECTION = new HashMap<>();

    public static boolean hasFallProtection(UUID uuid, long tick) {
        Long until = FALL_PROTECTION.get(uuid);
        if (until == null) return false;
        // Expiry is inclusive: the tick equal to 'until' is still protected. Expired entries are
        // removed only when queried.
        if (tick > until) {
            FALL_PROTECTION.remove(uuid);
            return false;
        }
        return true;
    }
}
