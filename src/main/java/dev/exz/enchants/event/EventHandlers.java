/*
 * Connects the combat, kill and per-tick enchantment handlers to Fabric events. The attack
 * callback acts only on the server, for the main hand, against living targets; it checks
 * Clumsiness first and otherwise applies the on-hit enchantments in a fixed order. The after-death
 * hook gives player killers their kill effects. The tick hook cleans the trackers, counts down
 * PROTECTED, advances MagnetQueue and runs the armor ticks for each player.
 */
package dev.exz.enchants.event;

import dev.exz.enchants.ExzEnchantsMod;
import dev.exz.enchants.enchant.armor.FeatherEnchant;
import dev.exz.enchants.enchant.armor.MagmaWalkerEnchant;
import dev.exz.enchants.enchant.armor.NightOwlEnchant;
import dev.exz.enchants.enchant.armor.RegenerationEnchant;
import dev.exz.enchants.enchant.armor.SteadfastEnchant;
import dev.exz.enchants.enchant.armor.SwiftnessEnchant;
import dev.exz.enchants.enchant.sword.DecapitationEnchant;
import dev.exz.enchants.enchant.sword.ExplosiveStrikeEnchant;
import dev.exz.enchants.enchant.sword.IceAspectEnchant;
import dev.exz.enchants.enchant.sword.IgnitionEnchant;
import dev.exz.enchants.enchant.sword.MagnetEnchant;
import dev.exz.enchants.enchant.sword.ThunderStrikeEnchant;
import dev.exz.enchants.enchant.sword.VenomEnchant;
import dev.exz.enchants.enchant.universal.CurseOfClumsinessEnchant;
import dev.exz.enchants.util.DropTracker;
import dev.exz.enchants.util.GrappleTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class EventHandlers {
    private EventHandlers() {}

    /**
     * Ticks of protection left for each player UUID. Entries are counted down every server tick
     * and dropped once they reach zero.
     */
    private static final Map<UUID, Integer> PROTECTED = new HashMap<>();

    public static void register() {
        ExzEnchantsMod.LOGGER.info("Registering handlers...");

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.field_9236 || hand != class_1268.field_5808) return class_1269.field_5811;
            if (!(entity instanceof class_1309 target) || !(world instanceof class_3218 sw)) return class_1269.field_5811;
            // When the player's method_6047 stack is empty, nothing is rolled or applied.
            if (player.method_6047().method_7960()) return class_1269.field_5811;

            // A miss returns class_1269.field_5814 at once, so none of the on-hit effects below
            // run for that attack.
            if (CurseOfClumsinessEnchant.shouldMiss(player, sw)) return class_1269.field_5814;

            IceAspectEnchant.onHit(player, target, sw);
            VenomEnchant.onHit(player, target, sw);
            ThunderStrikeEnchant.onHit(player, target, sw);
            ExplosiveStrikeEnchant.onHit(player, target, sw);
            IgnitionEnchant.onHit(player, target, sw);
            return class_1269.field_5811;
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_3222 player) {
                // Only player killers with a non-empty method_6047 stack trigger kill effects, and
                // Decapitation runs before Magnet.
                if (player.method_6047().method_7960()) return;
                class_3218 world = player.method_51469();
                DecapitationEnchant.onKill(player, entity, world);
                MagnetEnchant.onKill(player, entity, world);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(EventHandlers::onTick);

        ExzEnchantsMod.LOGGER.info("All handlers registered.");
    }

    private static void onTick(MinecraftServer server) {
        DropTracker.cleanup();
        GrappleTracker.cleanup();

        if (!PROTECTED.isEmpty()) {
            // Worked example: protect(player, 2) drops to 1 on the next tick and is removed on the
            // tick after, so isProtected reports true until that second tick.
            PROTECTED.replaceAll((u, t) -> t - 1);
            PROTECTED.entrySet().removeIf(e -> e.getValue() <= 0);
        }

        MagnetQueue.tick(server);
        MagmaWalkerEnchant.tickCleanup(server.method_3780());

        for (class_3222 player : server.method_3760().method_14571()) {
            // Protected players get method_20803(0) every tick. This runs before the method_7325
            // and world filters, so it reaches every listed player.
            if (isProtected(player.method_5667())) {
                player.method_20803(0);
            }

            if (player.method_7325()) continue;
            if (!(player.method_37908() instanceof class_3218 world)) continue;

            SwiftnessEnchant.tick(player, world);
            NightOwlEnchant.tick(player, world);
            RegenerationEnchant.tick(player, world);
            FeatherEnchant.tick(player, world);
            MagmaWalkerEnchant.tick(player, world);
            SteadfastEnchant.tick(player, world);
        }
    }

    public static boolean isProtected(UUID uuid) {
        return PROTECTED.containsKey(uuid);
    }

    /**
     * Calling protect again overwrites any remaining count rather than adding to it.
     */
    public static void protect(class_1657 player, int ticks) {
        PROTECTED.put(player.method_5667(), ticks);
    }
}
