/*
 * Checks every online player's inventory at the end of each server tick and turns increases in a
 * stack's damage value into enchantment effects. SNAPSHOTS holds one SlotState per slot for each
 * player. Each tick compares the current damage with the stored value, lets EternalEnchant undo
 * the increase or CurseOfFragilityEnchant add to it, then stores the result as the new baseline.
 */
package dev.exz.enchants.event;

import dev.exz.enchants.ExzEnchantsMod;
import dev.exz.enchants.enchant.tool.EternalEnchant;
import dev.exz.enchants.enchant.universal.CurseOfFragilityEnchant;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Snapshot-based durability handler using END_SERVER_TICK. */
public final class DurabilityEventHandler {
    private DurabilityEventHandler() {}

    /**
     * Baseline for one slot: the item type, the stack object itself (compared by identity), and
     * the damage value seen on the previous tick.
     */
    private static final class SlotState {
        class_1792 item;
        class_1799 stack;
        int damage;

        SlotState(class_1792 item, class_1799 stack, int damage) {
            this.item = item;
            this.stack = stack;
            this.damage = damage;
        }
    }

    private static final Map<UUID, SlotState[]> SNAPSHOTS = new HashMap<>();

    public static void register() {
        ExzEnchantsMod.LOGGER.info("Registering durability handler...");
        ServerTickEvents.END_SERVER_TICK.register(DurabilityEventHandler::onTick);
        ExzEnchantsMod.LOGGER.info("Durability handler registered.");
    }

    private static void onTick(MinecraftServer server) {
        // Removes snapshots for UUIDs the player list no longer returns, so the map holds no
        // entries for players who are gone.
        SNAPSHOTS.keySet().removeIf(uuid ->
                server.method_3760().method_14602(uuid) == null);

        for (class_3222 player : server.method_3760().method_14571()) {
            if (!(player.method_37908() instanceof class_3218 world)) continue;

            int size = player.method_31548().method_5439();
            SlotState[] states = SNAPSHOTS.computeIfAbsent(player.method_5667(), u -> new SlotState[size]);
            // A change in inventory size throws away all stored baselines for that player.
            if (states.length != size) {
                states = new SlotState[size];
                SNAPSHOTS.put(player.method_5667(), states);
            }

            for (int i = 0; i < size; i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                // Empty or non-damageable stacks clear the baseline, so a later item in that slot
                // starts fresh.
                if (stack.method_7960() || !stack.method_7963()) {
                    states[i] = null;
                    continue;
                }

                SlotState prev = states[i];
                class_1792 currentItem = stack.method_7909();
                int currentDamage = stack.method_7919();

                // Only compare when the same stack stayed in the slot. A swap, even for another
                // stack of the same item type, just records a new baseline with no penalty.
                if (prev != null && prev.item == currentItem && prev.stack == stack) {
                    int delta = currentDamage - prev.damage;
                    if (delta > 0) {
                        if (EternalEnchant.hasEnchant(stack, world)) {
                            // Eternal resets the damage to the stored baseline, cancelling the
                            // whole increase.
                            stack.method_7974(prev.damage);
                            currentDamage = stack.method_7919();
                            delta = 0;
                        } else {
                            int curseLevel = CurseOfFragilityEnchant.getLevel(stack, world);
                            if (curseLevel > 0) {
                                // The extra damage is delta times 2 at any level: an item going
                                // from 10 to 13 damage gets 6 extra and ends at 19.
                                int extra = delta * CurseOfFragilityEnchant.getExtraDamage(curseLevel);
                                int newDamage = stack.method_7919() + extra;
                                // Reaching method_7936 removes one item through method_7934(1) and
                                // clears the baseline instead of writing the new damage.
                                if (newDamage >= stack.method_7936()) {
                                    stack.method_7934(1);
                                    states[i] = null;
                                    continue;
                                }
                                stack.method_7974(newDamage);
                                currentDamage = newDamage;
                            }
                        }
                    }
                    states[i] = new SlotState(currentItem, stack, currentDamage);
                } else {
                    states[i] = new SlotState(currentItem, stack, currentDamage);
                }
            }
        }
    }
}
