/*
 * Breaks connected blocks of the same type as a mined ore or shovel block. isValidTarget picks the
 * target family from the held item's class: ore tags for class_1810, field_33716 for class_1821.
 * getMaxBlocks sets the cap, and onBlockBroken runs a breadth-first search over 26 neighbours and
 * breaks each block that matches the origin. A static processing flag, exposed through
 * isProcessing, makes nested calls during the search return early.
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
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public final class VeinminerEnchant {

    private VeinminerEnchant() {
    }

    private static boolean processing = false;

    public static int getLevel(class_1657 player, class_3218 world) {
        return EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.VEINMINER, world);
    }

    public static boolean isOre(class_2680 state) {
        return state.method_26164(class_3481.field_23062)
                || state.method_26164(class_3481.field_28988)
                || state.method_26164(class_3481.field_29195)
                || state.method_26164(class_3481.field_29193)
                || state.method_26164(class_3481.field_28991)
                || state.method_26164(class_3481.field_28990)
                || state.method_26164(class_3481.field_28989)
                || state.method_26164(class_3481.field_29194);
    }

    public static boolean isShovelBlock(class_2680 state) {
        return state.method_26164(class_3481.field_33716);
    }

    /**
     * level is not read here; any held item outside the two classes gives false.
     */
    public static boolean isValidTarget(class_1657 player, class_2680 state, int level) {
        class_1799 tool = player.method_6047();
        if (tool.method_7909() instanceof class_1810) {
            return isOre(state);
        } else if (tool.method_7909() instanceof class_1821) {
            return isShovelBlock(state);
        }
        return false;
    }

    private static int getMaxBlocks(class_1657 player, int level) {
        class_1799 tool = player.method_6047();

        // class_1821 items take a per-level config cap, with levels other than 1 and 2 using
        // veinminerShovelMax3. Every other item scales with remaining durability.
        if (tool.method_7909() instanceof class_1821) {
            return switch (level) {
                case 1 -> ConfigHolder.get().tools.veinminerShovelMax1;
                case 2 -> ConfigHolder.get().tools.veinminerShovelMax2;
                default -> ConfigHolder.get().tools.veinminerShovelMax3;
            };
        } else {
            // For example, max 250, damage 50 and factor 0.5 give (int)(200*0.5) = 100 blocks.
            // Math.max keeps the cap at least 1 even when the product truncates to 0.
            int remaining = tool.method_7936() - tool.method_7919();
            return Math.max(1, (int) (remaining * ConfigHolder.get().tools.veinminerPickaxeDurabilityFactor));
        }
    }

    public static void onBlockBroken(class_1657 player, class_3218 world, class_2338 origin, class_2680 originState, int level) {
        if (processing) return;
        if (player.method_5715()) return;

        int maxBlocks = getMaxBlocks(player, level);
        // Matching compares block identity only, with no tag test, so the search follows exactly
        // the origin's block.
        class_2248 targetBlock = originState.method_26204();

        processing = true;
        try {
            Set<class_2338> visited = new HashSet<>();
            Queue<class_2338> queue = new ArrayDeque<>();
            visited.add(origin);
            addNeighbors(queue, origin, visited);

            int broken = 0;
            class_1799 tool = player.method_6047();

            // There is no cap on polled positions here. The search ends only when the queue
            // empties, the block cap is reached or the tool empties.
            while (!queue.isEmpty() && broken < maxBlocks) {
                class_2338 pos = queue.poll();
                class_2680 state = world.method_8320(pos);

                if (state.method_26204().equals(targetBlock)) {
                    world.method_8651(pos, true, player);
                    broken++;

                    if (!tool.method_7960()) {
                        tool.method_7970(1, player, class_1304.field_6173);
                        // Returns once the stack empties; finally still clears processing.
                        if (tool.method_7960()) return;
                    }

                    // Only broken blocks grow the frontier, so the search stays within the
                    // connected vein.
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
                    // Positions already in visited are not queued again, so each is polled at most
                    // once.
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
