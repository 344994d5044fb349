package dev.exz.enchants.enchant.ranged;

import dev.exz.enchants.config.ConfigHolder;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Homing Arrows — makes projectiles curve toward nearby entities.
 *
 * Priority order (lowest number = highest priority):
 *   0 — Player
 *   1 — Hostile mobs
 *   2 — Anything else
 *
 * Armor stands and the arrow's owner are never targeted.
 * Within the same priority tier, closer targets win.
 */
public final class HomingEnchant {

    // Lower number = higher priority
    private static final int PRIORITY_PLAYER  = 0;
    private static final int PRIORITY_HOSTILE = 1;
    private static final int PRIORITY_OTHER   = 2;
    private static final int PRIORITY_NONE    = 99; // no target chosen yet

    private HomingEnchant() {}

    /**
     * Nudges a projectile toward the best nearby target.
     *
     * @param arrow The projectile.
     * @param world  Current server world.
     * @param level  1 or 2; selects the configured radius and turn strength.
     */
    public static void tickArrow(class_1665 arrow, class_3218 world, int level) {
        class_243 vel = arrow.method_18798();
        double speed = vel.method_1033();
        // Below this speed the direction cannot be taken from the velocity, so the arrow is left
        // alone.
        if (speed < 0.05) return; // not yet in flight or resting in block

        double radius = level == 1 ? ConfigHolder.get().ranged.homingRadius1 : ConfigHolder.get().ranged.homingRadius2;
        double turnStrength = level == 1 ? ConfigHolder.get().ranged.homingTurn1  : ConfigHolder.get().ranged.homingTurn2;

        // The box only narrows the query. The squared-distance test below makes the reach a sphere
        // of the given radius.
        class_238 box = arrow.method_5829().method_1014(radius);
        class_1297 owner = arrow.method_24921();

        List<class_1309> candidates = world.method_8390(
            class_1309.class, box,
            e -> e.method_5805() && e != owner
                 && !(e instanceof class_1531)
                 && e.method_5858(arrow) < radius * radius
        );

        if (candidates.isEmpty()) return;

        // Pick the highest-priority, then nearest target
        class_1309 bestTarget  = null;
        int          bestPriority = PRIORITY_NONE;
        double       bestDistSq   = Double.MAX_VALUE;

        for (class_1309 candidate : candidates) {
            int priority = getPriority(candidate);
            double distSq = candidate.method_5858(arrow);

            // Because every priority is below PRIORITY_NONE, the first candidate always becomes
            // the best. On an exact tie in priority and distance, the earlier candidate is kept.
            if (priority < bestPriority || (priority == bestPriority && distSq < bestDistSq)) {
                bestTarget   = candidate;
                bestPriority = priority;
                bestDistSq   = distSq;
            }
        }

        if (bestTarget == null) return;

        // Aims at method_33571 of the target rather than its base position.
        class_243 toTarget = bestTarget.method_33571().method_1020(arrow.method_19538()).method_1029();
        class_243 currentDir = vel.method_1029();

        // Smoothly blend toward the target direction (turnStrength = 0 → keep, 1 → snap)
        double newX = currentDir.field_1352 + (toTarget.field_1352 - currentDir.field_1352) * turnStrength;
        double newY = currentDir.field_1351 + (toTarget.field_1351 - currentDir.field_1351) * turnStrength;
        double newZ = currentDir.field_1350 + (toTarget.field_1350 - currentDir.field_1350) * turnStrength;

        class_243 newDir = new class_243(newX, newY, newZ).method_1029();
        // Only the direction changes. The speed measured before the turn is reapplied.
        arrow.method_18800(newDir.field_1352 * speed, newDir.field_1351 * speed, newDir.field_1350 * speed);

        // Notify client of velocity change
        arrow.field_6007 = true;
    }

    private static int getPriority(class_1309 entity) {
        if (entity instanceof class_1657)          return PRIORITY_PLAYER;
        if (entity instanceof class_1588)         return PRIORITY_HOSTILE;
        return PRIORITY_OTHER;
    }
}
