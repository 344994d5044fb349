/*
 * Delays Magnet pulls so they run a few ticks after a kill. add stores a Task, and tick, which
 * EventHandlers calls once per server tick, counts every task down. When a task expires, process
 * moves the items, and optionally the experience orbs, that DropTracker tagged for that player and
 * death to the player's position.
 */
package dev.exz.enchants.event;

import dev.exz.enchants.util.DropTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Tick-delayed queue for Magnet pulls.
 * Tagged items/xp near the death position are moved to the player once the delay runs out.
 */
public final class MagnetQueue {
    private MagnetQueue() {}

    private static final List<Task> QUEUE = new ArrayList<>();

    private static final class Task {
        final UUID playerUuid;
        final class_3218 world;
        final class_243 deathPos;
        final double radius;
        final boolean pullXp;
        final String deathId;
        int ticksLeft;

        Task(UUID playerUuid, class_3218 world, class_243 deathPos, double radius, boolean pullXp, String deathId) {
            this.playerUuid = playerUuid;
            this.world = world;
            this.deathPos = deathPos;
            this.radius = radius;
            this.pullXp = pullXp;
            this.deathId = deathId;
            // With a count of 3, a task added before a tick call is processed on the third tick
            // call after it.
            this.ticksLeft = 3;
        }
    }

    public static void add(UUID playerUuid, class_3218 world, class_243 deathPos, double radius, boolean pullXp, String deathId) {
        QUEUE.add(new Task(playerUuid, world, deathPos, radius, pullXp, deathId));
    }

    public static void tick(MinecraftServer server) {
        if (QUEUE.isEmpty()) return;
        Iterator<Task> it = QUEUE.iterator();
        while (it.hasNext()) {
            Task task = it.next();
            task.ticksLeft--;
            // A task is removed after process even when process returns early, so a pull that
            // fails its checks is never retried.
            if (task.ticksLeft <= 0) {
                process(task);
                it.remove();
            }
        }
    }

    private static void process(Task task) {
        // The pull is abandoned if the world has no server, or the player is missing, fails
        // method_5805, is in another world, or the task has no deathId.
        if (task.world == null || task.world.method_8503() == null) return;
        class_3222 player = task.world.method_8503().method_3760().method_14602(task.playerUuid);
        if (player == null || !player.method_5805()) return;
        if (player.method_51469() != task.world) return;
        if (task.deathId == null) return;

        class_243 dest = player.method_19538();
        // The box is built from deathPos with each size argument set to twice the radius, so a
        // radius of 4 passes 8 for every axis.
        class_238 box = class_238.method_30048(task.deathPos, task.radius * 2, task.radius * 2, task.radius * 2);

        List<class_1542> items = task.world.method_8390(class_1542.class, box,
                item -> item.method_5805() && DropTracker.isTaggedItem(item, task.playerUuid, task.deathId));
        for (class_1542 item : items) {
            item.method_5814(dest.field_1352, dest.field_1351, dest.field_1350);
            item.method_18799(class_243.field_1353);
            // Untagging after the move keeps any later task for the same death from matching this
            // item again.
            DropTracker.untagItem(item);
        }

        if (task.pullXp) {
            List<class_1303> orbs = task.world.method_8390(class_1303.class, box,
                    orb -> orb.method_5805() && DropTracker.isTaggedXp(orb, task.playerUuid, task.deathId));
            for (class_1303 orb : orbs) {
                orb.method_5814(dest.field_1352, dest.field_1351, dest.field_1350);
                orb.method_18799(class_243.field_1353);
                DropTracker.untagXp(orb);
            }
        }
    }
}
