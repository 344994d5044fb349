package dev.exz.enchants.event;

import dev.exz.enchants.ExzEnchantsMod;
import dev.exz.enchants.enchant.ranged.EnderShotEnchant;
import dev.exz.enchants.enchant.ranged.ExplosiveArrowsEnchant;
import dev.exz.enchants.enchant.ranged.FrostArrowsEnchant;
import dev.exz.enchants.enchant.ranged.HomingEnchant;
import dev.exz.enchants.enchant.ranged.PoisonArrowsEnchant;
import dev.exz.enchants.util.ArrowTracker;
import dev.exz.enchants.util.DebugLog;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Registers arrow-related event handlers:
 *
 * <ul>
 *   <li>{@code ServerTickEvents.END_SERVER_TICK} — ticks Homing Arrows steering</li>
 *   <li>hit-entity/hit-block callbacks that apply the tracked arrow enchants</li>
 * </ul>
 *
 * <p>Enchant levels of each fired arrow are looked up via {@link ArrowTracker}.
 */
public final class RangedEventHandler {

    private RangedEventHandler() {
    }

    /**
     * Call once at mod setup; each call adds another tick listener, so homing would run once per
     * registration each tick.
     */
    public static void register() {
        ExzEnchantsMod.LOGGER.info("Registering ranged event handlers...");

        ServerTickEvents.END_SERVER_TICK.register(RangedEventHandler::onTick);

        ExzEnchantsMod.LOGGER.info("Ranged handlers registered.");
    }

    /**
     * Each server tick: steer homing arrows and clean up tracked IDs for old arrows.
     * Cleanup strategy: if an arrow has been alive for too long (>400 ticks),
     * remove it from the tracker. Arrows whose velocity has collapsed are skipped.
     */
    private static void onTick(MinecraftServer server) {
        // Scans every arrow in every world each tick, so the cost grows with the number of loaded
        // arrows.
        for (class_3218 world : server.method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                if (!(entity instanceof class_1665 arrow)) continue;

                // Safety cleanup: stop tracking arrows that have lived longer than 400 ticks
                if (arrow.field_6012 > 400) {
                    // Runs before the velocity check, so arrows resting in a block also stop being
                    // tracked once they are past 400 ticks.
                    ArrowTracker.remove(arrow.method_5667());
                    continue;
                }

                // Check if arrow is still in flight (not stuck in block)
                class_243 vel = arrow.method_18798();
                // Below 0.003 the arrow gets no homing but stays tracked, so a later block-hit
                // callback can still apply its enchants.
                if (vel.method_1027() < 0.003) {
                    // Stuck in a block — skip homing but keep tracking for hit-block enchants
                    continue;
                }

                ArrowTracker.ArrowInfo info = ArrowTracker.get(arrow.method_5667());
                // Arrows fired without a tracker entry, or with homing level 0, fly normally.
                if (info == null || info.homingLevel <= 0) continue;

                HomingEnchant.tickArrow(arrow, world, info.homingLevel);
            }
        }
    }

    /**
     * Called when a tracked arrow hits a block.
     *
     * @param arrow      the arrow entity
     * @param hitPos     the world position of impact
     * @param world      the server world
     */
    public static void onArrowHitBlock(class_1665 arrow, class_243 hitPos, class_3218 world) {
        ArrowTracker.ArrowInfo info = ArrowTracker.get(arrow.method_5667());
        // Untracked arrows, or arrows already handled by an earlier hit, return here, so enchants
        // apply at most once per arrow.
        if (info == null) return;

        // Null when the shooter's UUID has no player in the list, for example after the shooter
        // logs off. Explosion still runs with a null shooter; teleport needs a player.
        class_3222 shooter = world.method_8503().method_3760()
                .method_14602(info.shooterUuid);

        DebugLog.log("Arrow hit block at {} {} {} | explosive={} ender={}",
                hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, info.explosiveLevel, info.enderLevel);

        if (info.explosiveLevel > 0) {
            ExplosiveArrowsEnchant.explode(world, hitPos, shooter, info.explosiveLevel);
        }
        // Sneaking at fire time turns off the teleport for this arrow.
        if (info.enderLevel > 0 && !info.sneaking && shooter != null) {
            // hit-block: no specific target entity
            EnderShotEnchant.teleportToHit(shooter, hitPos, null, world);
        }

        // Removing last lets every effect above read the same tracker entry; a second hit of the
        // same arrow then stops at the null check.
        ArrowTracker.remove(arrow.method_5667());
    }

    /**
     * Called when a tracked arrow hits an entity.
     *
     * @param arrow  the arrow entity
     * @param target the entity struck
     * @param world  the server world
     */
    public static void onArrowHitEntity(class_1665 arrow, class_1309 target, class_3218 world) {
        ArrowTracker.ArrowInfo info = ArrowTracker.get(arrow.method_5667());
        if (info == null) return;

        class_3222 shooter = world.method_8503().method_3760()
                .method_14602(info.shooterUuid);

        DebugLog.log("Arrow hit entity: target={}, homing={}, explosive={}, poison={}, frost={}, ender={}",
                target.method_5864().toString(), info.homingLevel, info.explosiveLevel,
                info.poisonLevel, info.frostLevel, info.enderLevel);

        if (info.explosiveLevel > 0) {
            // The explosion is centred on the target's position, not on the arrow.
            ExplosiveArrowsEnchant.explode(world, target.method_19538(), shooter, info.explosiveLevel);
        }
        if (info.poisonLevel > 0) {
            PoisonArrowsEnchant.applyPoison(target, info.poisonLevel);
        }
        if (info.frostLevel > 0) {
            FrostArrowsEnchant.applyFrost(target, info.frostLevel, world);
        }
        if (info.enderLevel > 0 && !info.sneaking && shooter != null) {
            EnderShotEnchant.teleportToHit(shooter, target.method_19538(), target, world);
        }

        // Removed after the first entity hit, so an arrow that passes through several entities
        // applies its enchants only to the first.
        ArrowTracker.remove(arrow.method_5667());
    }
}
