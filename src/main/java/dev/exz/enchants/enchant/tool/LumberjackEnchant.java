/*
 * Fells connected logs of the same block after one log is broken. onLogBroken runs a breadth-first
 * search in which addNeighbors queues the 26 neighbours of each broken position. It breaks matches
 * until it hits a config-based block cap or a check cap, or the tool runs out. A static processing
 * flag, read through isProcessing, makes nested calls during the search return at once.
 */
package dev.exz.enchants.enchant.tool;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public final class LumberjackEnchant {

    private LumberjackEnchant() {
    }

    private static boolean processing = false;

    public static int getLevel(class_1657 player, class_3218 world) {
        return EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.LUMBERJACK, world);
    }

    public static boolean isLog(class_2680 state) {
        return state.method_26164(class_3481.field_15475);
    }

    public static void onLogBroken(class_1657 player, class_3218 world, class_2338 origin, class_2680 originState, int level) {
        if (processing) return;
        if (player.method_5715()) return;

        // Levels 1 and 2 use their own config limits; zero, negative and 3-plus levels all fall to
        // lumberjackMax3.
        int maxBlocks = switch (level) {
            case 1 -> ConfigHolder.get().tools.lumberjackMax1;
            case 2 -> ConfigHolder.get().tools.lumberjackMax2;
            default -> ConfigHolder.get().tools.lumberjackMax3;
        };
        // Every polled position counts as a check whether or not it breaks, so with maxBlocks 20
        // the search stops after 60 polls even if fewer logs were found.
        int maxChecks = maxBlocks * 3;

        processing = true;
        try {
            Set<class_2338> visited = new HashSet<>();
            Queue<class_2338> queue = new ArrayDeque<>();
            // The origin is marked visited so neighbours never queue it again.
            visited.add(origin);
            addNeighbors(queue, origin, visited);

            int broken = 0;
            int checks = 0;
            class_1799 tool = player.method_6047();

            while (!queue.isEmpty() && broken < maxBlocks && checks < maxChecks) {
                class_2338 pos = queue.poll();
                checks++;
                class_2680 state = world.method_8320(pos);

                // Both the tag test and block identity must match, so the search won't spread from
                // one log type into another.
                if (isLog(state) && state.method_26204().equals(originState.method_26204())) {
                    world.method_8651(pos, true, player);
                    broken++;

                    if (!tool.method_7960()) {
                        tool.method_7970(1, player, class_1304.field_6173);
                        // Returns as soon as the held stack empties; finally still resets the
                        // flag.
                        if (tool.method_7960()) return;
                    }

                    // Only broken positions grow the frontier, so the search follows connected
                    // matching logs only.
                    addNeighbors(queue, pos, visited);
                }
            }
        } finally {
            processing = false;
        }
    }

    private static void addNeighbors(Queue<class_2338> queue, class_2338 pos, Set<class_2338> visited) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    class_2338 neighbor = pos.method_10069(dx, dy, dz);
                    // visited.add returns false for positions already seen, so each position is
                    // queued at most once.
                    if (visited.add(neighbor)) {
                        queue.add(neighbor);
                    }
                }
            }
        }
    }

    public static boolean isProcessing() {
        return processing;
    }
}
