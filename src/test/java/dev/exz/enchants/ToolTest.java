/*
 * Checks the tool enchantments end to end on the HostTest world. Each test lays out blocks with
 * fill or method_8501, equips an enchanted stack through hold and breaks blocks as the player,
 * then counts what is left with count and what fell with droppedCount. The chain breakers (drill,
 * lumberjack, veinminer) are checked for shape, caps, sneaking and which of them goes first. The
 * drop enchantments are checked for which drops they change and in what order, and the curses and
 * eternal for wear across ticks. Player fields such as yaw and sneaking stay set for the rest of a
 * test, so later breaks in the same test use them.
 */
package dev.exz.enchants;

import static dev.exz.enchants.registry.ModEnchantmentKeys.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class ToolTest extends HostTest {

    /**
     * Puts tool in slot field_6173 and returns the same stack, so a test can keep a handle on it
     * and read or set its wear later.
     */
    private class_1799 hold(class_1799 tool) {
        player.equipStack(class_1304.field_6173, tool);
        return tool;
    }

    /**
     * Sums method_7947 over every dropped stack of item, counting all drops so far in the test, so
     * a later assert includes the drops of earlier breaks.
     */
    private int droppedCount(class_1792 item) {
        return dropped(item).stream().mapToInt(e -> e.getStack().method_7947()).sum();
    }

    @Test
    void drillBreaksTwoLayersAlongTheLookSkippingAirAndBedrock() {
        // Box corners are inclusive: 5..7 × 63..65 × -1..1 is 27 stone, and the single x=7 slice
        // counts 9 below.
        fill(class_2246.STONE, 5, 63, -1, 7, 65, 1);
        // The field_9987 block at (6,64,1) and the air at (5,65,1) lie inside the two layers the
        // drill takes, so 18 - 2 = 16 cobblestone drop.
        world.method_8501(new class_2338(6, 64, 1), class_2246.field_9987.method_9564());
        world.method_8501(new class_2338(5, 65, 1), class_2246.AIR.method_9564());
        class_1799 pickaxe = hold(enchanted(class_1802.DIAMOND_PICKAXE, DRILL, 2));
        // Yaw -90 points the drill toward +x here: layers x=5 and x=6 go and x=7 stays whole,
        // which is two layers for level 2.
        player.yaw = -90;
        player.breakBlock(new class_2338(5, 64, 0));
        assertEquals(0, count(class_2246.STONE, 5, 63, -1, 6, 65, 1));
        assertEquals(9, count(class_2246.STONE, 7, 63, -1, 7, 65, 1));
        assertEquals(1, count(class_2246.field_9987, 6, 64, 1, 6, 64, 1));
        assertEquals(16, droppedCount(class_1802.COBBLESTONE));
        // method_7919 reads 16, one for each block that dropped; the skipped field_9987 block and
        // the air add nothing.
        assertEquals(16, pickaxe.method_7919());

        // Sneaking turns the drill off: only the clicked block at x=7 goes, so 9 becomes 8.
        player.sneaking = true;
        player.breakBlock(new class_2338(7, 64, 0));
        assertEquals(8, count(class_2246.STONE, 7, 63, -1, 7, 65, 1));
    }

    @Test
    void lumberjackFellsTheConnectedLogsOfItsKindOnly() {
        fill(class_2246.OAK_LOG, 10, 64, 0, 10, 68, 0);
        // (11,69,1) touches the top log (10,68,0) only at a corner, yet it falls too, so the 6
        // logs dropped are the 5 of the column plus this one.
        world.method_8501(new class_2338(11, 69, 1), class_2246.OAK_LOG.method_9564());
        world.method_8501(new class_2338(10, 69, 0), class_2246.OAK_LEAVES.method_9564());
        world.method_8501(new class_2338(10, 63, 0), class_2246.DIRT.method_9564());
        world.method_8501(new class_2338(9, 64, 0), class_2246.BIRCH_LOG.method_9564());
        hold(enchanted(class_1802.DIAMOND_AXE, LUMBERJACK, 1));
        player.breakBlock(new class_2338(10, 64, 0));
        assertEquals(0, count(class_2246.OAK_LOG, 9, 63, -1, 12, 70, 2));
        assertEquals(6, droppedCount(class_1802.OAK_LOG));
        // The leaves, dirt and birch next to the tree each stay: 1 + 1 + 1.
        assertEquals(3, count(class_2246.OAK_LEAVES, 10, 69, 0, 10, 69, 0) + count(class_2246.DIRT, 10, 63, 0, 10, 63, 0)
                + count(class_2246.BIRCH_LOG, 9, 64, 0, 9, 64, 0));

        fill(class_2246.OAK_LOG, 20, 64, 0, 20, 66, 0);
        // Sneaking fells only the clicked log, leaving 2 of 3.
        player.sneaking = true;
        player.breakBlock(new class_2338(20, 64, 0));
        assertEquals(2, count(class_2246.OAK_LOG, 20, 64, 0, 20, 66, 0));
    }

    @Test
    void lumberjackStopsAtItsLevelsCap() {
        fill(class_2246.OAK_LOG, 0, 64, 10, 5, 69, 15);
        hold(enchanted(class_1802.DIAMOND_AXE, LUMBERJACK, 1));
        player.breakBlock(new class_2338(0, 64, 10));
        // The 6×6×6 cube holds 216 logs; at level 1 the clicked log and 32 more break.
        assertEquals(216 - 1 - 32, count(class_2246.OAK_LOG, 0, 64, 10, 5, 69, 15));
    }

    @Test
    void veinminerFollowsTheVeinUpToItsCaps() {
        fill(class_2246.IRON_ORE, 0, 60, 0, 2, 60, 2);
        world.method_8501(new class_2338(3, 61, 3), class_2246.IRON_ORE.method_9564());
        hold(enchanted(class_1802.DIAMOND_PICKAXE, VEINMINER, 1));
        // All 9 ore of the layer and the corner-touching one at (3,61,3) drop, giving 10 raw iron.
        player.breakBlock(new class_2338(0, 60, 0));
        assertEquals(10, droppedCount(class_1802.RAW_IRON));

        fill(class_2246.IRON_ORE, 0, 50, 0, 2, 50, 2);
        class_1799 worn = hold(enchanted(class_1802.DIAMOND_PICKAXE, VEINMINER, 1));
        // After method_7974(1558) only 2 of the 9 ore break, so the chain ends early on a worn
        // tool.
        worn.method_7974(1558);
        player.breakBlock(new class_2338(0, 50, 0));
        assertEquals(7, count(class_2246.IRON_ORE, 0, 50, 0, 2, 50, 2));

        fill(class_2246.DIRT, 10, 60, 0, 14, 60, 4);
        hold(enchanted(class_1802.DIAMOND_SHOVEL, VEINMINER, 1));
        player.breakBlock(new class_2338(12, 60, 2));
        // On dirt with a shovel the chain takes 5 blocks beyond the clicked one, not the 9 it took
        // of the iron vein.
        assertEquals(25 - 1 - 5, count(class_2246.DIRT, 10, 60, 0, 14, 60, 4));

        fill(class_2246.STONE, 20, 60, 0, 22, 60, 2);
        hold(enchanted(class_1802.DIAMOND_PICKAXE, VEINMINER, 3));
        player.breakBlock(new class_2338(21, 60, 1));
        // Stone is not followed even at level 3: only the clicked block goes, so 9 becomes 8.
        assertEquals(8, count(class_2246.STONE, 20, 60, 0, 22, 60, 2));
    }

    @Test
    void aChainCutShortByTheToolBreakingLetsTheNextOneRun() {
        class_1799 worn = hold(enchanted(class_1802.DIAMOND_PICKAXE, LUMBERJACK, 1));
        // A pickaxe carrying LUMBERJACK, set with method_7974(1555), is what ends this chain
        // partway up the 11-log column.
        worn.method_7974(1555);
        fill(class_2246.OAK_LOG, 10, 60, 0, 10, 70, 0);
        player.breakBlock(new class_2338(10, 60, 0));
        assertTrue(worn.method_7960());
        hold(enchanted(class_1802.DIAMOND_AXE, LUMBERJACK, 1));
        // Starting again from the top log, the axe takes every log the first chain left, so none
        // remain.
        player.breakBlock(new class_2338(10, 70, 0));
        assertEquals(0, count(class_2246.OAK_LOG, 10, 60, 0, 10, 70, 0));
    }

    @Test
    void drillGoesBeforeLumberjackAndVeinminer() {
        fill(class_2246.IRON_ORE, 0, 60, -2, 4, 62, 2);
        class_1799 pickaxe = enchanted(class_1802.DIAMOND_PICKAXE, DRILL, 1);
        hold(enchant(pickaxe, VEINMINER, 3));
        player.yaw = -90;
        // Drill level 1 takes one 3×3 face at x=0 (y 60..62, z -1..1), which is 9 ore, and
        // veinminer level 3 adds none.
        player.breakBlock(new class_2338(0, 61, 0));
        assertEquals(75 - 9, count(class_2246.IRON_ORE, 0, 60, -2, 4, 62, 2));

        fill(class_2246.OAK_LOG, 10, 60, 0, 10, 70, 0);
        hold(enchant(enchanted(class_1802.DIAMOND_AXE, DRILL, 1), LUMBERJACK, 3));
        // Yaw is still -90, so the face is y 64..66 by z -1..1 at x=10; only the 3 logs of the
        // column inside it break, not the whole tree.
        player.breakBlock(new class_2338(10, 65, 0));
        assertEquals(11 - 3, count(class_2246.OAK_LOG, 10, 60, 0, 10, 70, 0));
    }

    @Test
    void smeltingTouchSmeltsWhatHasARecipeOnly() {
        world.method_8501(new class_2338(0, 60, 0), class_2246.IRON_ORE.method_9564());
        world.method_8501(new class_2338(1, 60, 0), class_2246.DIRT.method_9564());
        hold(enchanted(class_1802.DIAMOND_PICKAXE, SMELTING_TOUCH, 1));
        player.breakBlock(new class_2338(0, 60, 0));
        player.breakBlock(new class_2338(1, 60, 0));
        // The iron ore gives 1 ingot and no raw iron; the dirt, with no smelting result, drops as
        // dirt.
        assertEquals(1, droppedCount(class_1802.IRON_INGOT));
        assertEquals(0, droppedCount(class_1802.RAW_IRON));
        assertEquals(1, droppedCount(class_1802.DIRT));
    }

    @Test
    void greaterFortuneAddsSingleItemsToOreDropsOnly() {
        fill(class_2246.IRON_ORE, 0, 60, 0, 1, 60, 0);
        world.method_8501(new class_2338(2, 60, 0), class_2246.STONE.method_9564());
        hold(enchanted(class_1802.DIAMOND_PICKAXE, GREATER_FORTUNE, 1));
        player.breakBlock(new class_2338(0, 60, 0));
        assertEquals(2, droppedCount(class_1802.RAW_IRON));
        hold(enchanted(class_1802.DIAMOND_PICKAXE, GREATER_FORTUNE, 2));
        player.breakBlock(new class_2338(1, 60, 0));
        player.breakBlock(new class_2338(2, 60, 0));
        // droppedCount keeps earlier drops: 5 is 2 from level 1 plus 3 from level 2, while the
        // stone still gives its 1 cobblestone.
        assertEquals(5, droppedCount(class_1802.RAW_IRON));
        assertEquals(1, droppedCount(class_1802.COBBLESTONE));
    }

    @Test
    void telekinesisFillsTheInventoryAndDropsTheRest() {
        fill(class_2246.IRON_ORE, 0, 60, 0, 1, 60, 0);
        hold(enchanted(class_1802.DIAMOND_PICKAXE, TELEKINESIS, 1));
        player.breakBlock(new class_2338(0, 60, 0));
        // The raw iron goes into inventory slot 1, and none of it drops.
        assertEquals(class_1802.RAW_IRON, player.method_31548().method_5438(1).method_7909());
        assertEquals(0, droppedCount(class_1802.RAW_IRON));
        // Slots 1 to 35 full of 64 dirt leave no room, so the next raw iron drops.
        for (int slot = 1; slot < 36; slot++) player.method_31548().method_5447(slot, new class_1799(class_1802.DIRT, 64));
        player.breakBlock(new class_2338(1, 60, 0));
        assertEquals(1, droppedCount(class_1802.RAW_IRON));
        player.method_31548().method_5447(1, new class_1799(class_1802.RAW_COPPER, 62));
        world.method_8501(new class_2338(2, 60, 0), class_2246.COPPER_ORE.method_9564());
        // This copper ore yields three raw copper: two raise slot 1 from 62 to 64 and the one left
        // over drops.
        player.breakBlock(new class_2338(2, 60, 0));
        assertEquals(64, player.method_31548().method_5438(1).method_7947());
        assertEquals(1, droppedCount(class_1802.RAW_COPPER));
    }

    @Test
    void allDropEnchantmentsApplyInTheirOrder() {
        fill(class_2246.IRON_ORE, 0, 60, 0, 0, 60, 0);
        class_1799 pickaxe = enchant(enchanted(class_1802.DIAMOND_PICKAXE, SMELTING_TOUCH, 1), GREATER_FORTUNE, 2);
        hold(enchant(pickaxe, TELEKINESIS, 1));
        player.breakBlock(new class_2338(0, 60, 0));
        // Slot 1 ends with 3 iron ingots: the smelted ingot raised by 2 for greater fortune level
        // 2, then put in the inventory.
        assertEquals(3, player.method_31548().method_5438(1).method_7947());
        assertEquals(class_1802.IRON_INGOT, player.method_31548().method_5438(1).method_7909());
    }

    @Test
    void curseOfGreedLosesSomeDrops() {
        fill(class_2246.STONE, 0, 60, 0, 39, 60, 0);
        hold(new class_1799(class_1802.DIAMOND_PICKAXE));
        // Twenty plain breaks set the baseline of 20 cobblestone that kept subtracts.
        for (int x = 0; x < 20; x++) player.breakBlock(new class_2338(x, 60, 0));
        assertEquals(20, droppedCount(class_1802.COBBLESTONE));
        hold(enchanted(class_1802.DIAMOND_PICKAXE, CURSE_OF_GREED, 1));
        for (int x = 20; x < 40; x++) player.breakBlock(new class_2338(x, 60, 0));
        int kept = droppedCount(class_1802.COBBLESTONE) - 20;
        // Any count from 6 to 19 passes, so the test checks that some drops are lost and some
        // kept, not an exact rate.
        assertTrue(kept > 5 && kept < 20, kept + " of 20 kept");
    }

    @Test
    void eternalUndoesWearByTheEndOfTheTick() {
        fill(class_2246.STONE, 0, 60, 0, 1, 60, 0);
        class_1799 eternal = hold(enchanted(class_1802.DIAMOND_PICKAXE, ETERNAL, 1));
        // A tick ends with the tool held before it wears; the worn stack below, set to 10 with no
        // tick in between, keeps its 10.
        tick(1);
        player.breakBlock(new class_2338(0, 60, 0));
        assertEquals(1, eternal.method_7919());
        tick(1);
        // By the end of the next tick eternal has brought method_7919 back from 1 to 0, while the
        // plain pickaxe keeps its 1.
        assertEquals(0, eternal.method_7919());
        class_1799 plain = hold(new class_1799(class_1802.DIAMOND_PICKAXE));
        tick(1);
        player.breakBlock(new class_2338(1, 60, 0));
        tick(1);
        assertEquals(1, plain.method_7919());
        hold(eternal);
        tick(1);
        class_1799 worn = hold(enchanted(class_1802.DIAMOND_PICKAXE, ETERNAL, 1));
        worn.method_7974(10);
        tick(1);
        assertEquals(10, worn.method_7919());
    }

    @Test
    void curseOfFragilityTriplesWearAndBreaksTheItemAtItsLimit() {
        fill(class_2246.STONE, 0, 60, 0, 1, 60, 0);
        class_1799 cursed = hold(enchanted(class_1802.DIAMOND_PICKAXE, CURSE_OF_FRAGILITY, 1));
        tick(1);
        player.breakBlock(new class_2338(0, 60, 0));
        tick(1);
        // One break leaves method_7919 at 3 after the tick, three times the 1 the plain pickaxe
        // shows in the eternal test.
        assertEquals(3, cursed.method_7919());
        class_1799 worn = hold(enchanted(class_1802.DIAMOND_PICKAXE, CURSE_OF_FRAGILITY, 1));
        worn.method_7974(10);
        tick(1);
        // Wear set directly through method_7974 is not tripled: 10 stays 10.
        assertEquals(10, worn.method_7919());
        hold(class_1799.field_8037);
        tick(1);
        cursed = hold(enchanted(class_1802.DIAMOND_PICKAXE, CURSE_OF_FRAGILITY, 1));
        cursed.method_7974(1559);
        tick(1);
        player.breakBlock(new class_2338(1, 60, 0));
        // Right after the break only 1 is added, taking 1559 to 1560; the rest lands at the end of
        // the tick, when method_7960 turns true.
        assertEquals(1560, cursed.method_7919());
        tick(1);
        assertTrue(cursed.method_7960());
    }
}
