package dev.exz.enchants.event;

import dev.exz.enchants.ExzEnchantsMod;
import dev.exz.enchants.enchant.tool.DrillEnchant;
import dev.exz.enchants.enchant.tool.LumberjackEnchant;
import dev.exz.enchants.enchant.tool.VeinminerEnchant;
import dev.exz.enchants.util.DebugLog;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Registers block event handlers for the Tool Effects group.
 *
 * <p>Dispatches to drill, lumberjack, and veinminer handlers when the
 * {@code PlayerBlockBreakEvents.AFTER} event fires.
 * The Smelting Touch and Telekinesis effects are handled separately via
 * {@link dev.exz.enchants.mixin.BlockMixin} so that drops can be
 * intercepted before they spawn.
 */
public final class ToolEventHandler {

    private ToolEventHandler() {
    }

    public static void register() {
        ExzEnchantsMod.LOGGER.info("Registering tool event handlers...");

        PlayerBlockBreakEvents.AFTER.register(ToolEventHandler::onBlockBroken);

        ExzEnchantsMod.LOGGER.info("Tool handlers registered.");
    }

    private static void onBlockBroken(
            class_1937 world,
            class_1657 player,
            class_2338 pos,
            class_2680 state,
            class_2586 blockEntity) {

        // Only process on the server
        if (world.field_9236) return;
        // Chain effects need the server world and server player types; any other pairing is
        // ignored.
        if (!(world instanceof class_3218 sw)) return;
        if (!(player instanceof class_3222 sp)) return;

        // Skip spectators
        if (player.method_7325()) return;

        // Returns early when method_7960 is true for the main-hand stack, before any enchant
        // lookup.
        if (player.method_6047().method_7960()) return;

        // Prevent recursive processing (chain effects break blocks)
        if (LumberjackEnchant.isProcessing()) return;
        // Chain effects break more blocks, and each break fires this event again. While any chain
        // is running these guards stop nested triggers, so one break never starts a second chain.
        if (VeinminerEnchant.isProcessing()) return;
        if (DrillEnchant.isProcessing()) return;

        // All three levels are read before dispatch, but at most one branch below runs for each
        // broken block.
        int drillLevel       = DrillEnchant.getLevel(player, sw);
        int veinminerLevel   = VeinminerEnchant.getLevel(player, sw);
        int lumberjackLevel  = LumberjackEnchant.getLevel(player, sw);

        // Priority order: drill > lumberjack > veinminer
        if (drillLevel > 0) {
            DebugLog.log("Drill triggered by {} at {} {} {} (lvl={})",
                    player.method_5477().getString(), pos.method_10263(), pos.method_10264(), pos.method_10260(), drillLevel);
            DrillEnchant.onBlockBroken(player, sw, pos, state, drillLevel);
        } else if (lumberjackLevel > 0 && LumberjackEnchant.isLog(state)) {
            DebugLog.log("Lumberjack triggered by {} at {} {} {} (lvl={})",
                    player.method_5477().getString(), pos.method_10263(), pos.method_10264(), pos.method_10260(), lumberjackLevel);
            LumberjackEnchant.onLogBroken(player, sw, pos, state, lumberjackLevel);
        } else if (veinminerLevel > 0 && VeinminerEnchant.isValidTarget(player, state, veinminerLevel)) {
            DebugLog.log("Veinminer triggered by {} at {} {} {} (lvl={})",
                    player.method_5477().getString(), pos.method_10263(), pos.method_10264(), pos.method_10260(), veinminerLevel);
            VeinminerEnchant.onBlockBroken(player, sw, pos, state, veinminerLevel);
        }
    }
}
