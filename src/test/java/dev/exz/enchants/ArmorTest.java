/*
 * Drives armor enchantments on a live HostTest server. Each test equips enchanted stacks with
 * wear(), triggers the effect with melee hits, arrows, fall handling, ticks or clock jumps, then
 * asserts health, status effects, attribute values or blocks. The @BeforeAll config is read at
 * boot and holds for every test here. It makes dodge always trigger and caps temporary
 * magma-walker blocks at 30. Cooldowns and melt timers are checked by ticking or by moving the
 * world clock.
 */
package dev.exz.enchants;

import static dev.exz.enchants.registry.ModEnchantmentKeys.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1613;
import net.minecraft.class_1639;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5134;
import net.minecraft.class_5321;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArmorTest extends HostTest {

    @BeforeAll
    static void alwaysDodgeAndFewTemporaryBlocks() throws Exception {
        // A dodgeChance1 of 1.0 makes the first dodge roll certain, so the dodge test needs no
        // retries. The cap of 30 is what the oldest-block test overflows.
        config("{\"armor\": {\"dodgeChance1\": 1.0, \"magmaWalkerMaxTempBlocks\": 30}}");
    }

    private void wear(class_1304 slot, class_1792 item, class_5321<class_1887> key, int level) {
        // equipStack replaces the slot's stack, so wearing a second piece in the same slot swaps
        // the level instead of adding one.
        player.equipStack(slot, enchanted(item, key, level));
    }

    private class_1642 zombie() {
        return spawn(new class_1642(world), 1.5, 64, 0.5);
    }

    @Test
    void reflectionHurtsAMeleeAttackerButNotAnArcher() {
        wear(class_1304.field_6174, class_1802.DIAMOND_CHESTPLATE, REFLECTION, 3);
        class_1642 zombie = zombie();
        // The player loses 3 from the hit and the zombie loses 0.9, which is 0.3 of that 3 at
        // reflection level 3.
        zombie.tryAttack(player);
        assertEquals(17, player.method_6032());
        assertEquals(20 - 0.9F, zombie.method_6032(), 1e-5);

        class_1613 skeleton = spawn(new class_1613(world), -5.5, 64, 0.5);
        // Here the damage comes from an arrow owned by the skeleton, and after 5 ticks the
        // skeleton must still be at its full 20.
        class_1667 arrow = new class_1667(world, skeleton, new class_1799(class_1802.ARROW), null);
        arrow.method_7485(1, -0.1, 0, 1.5F, 0);
        world.method_8649(arrow);
        tick(5);
        assertTrue(player.method_6032() < 17);
        assertEquals(20, skeleton.method_6032());
    }

    @Test
    void frozenThornsSlowsAndFreezesTheAttacker() {
        wear(class_1304.field_6174, class_1802.DIAMOND_CHESTPLATE, FROZEN_THORNS, 2);
        class_1642 zombie = zombie();
        // At level 2 the attacker gets 60 ticks at amplifier 1, and its 19 health shows that 1
        // damage is also returned.
        zombie.tryAttack(player);
        class_1293 slowness = zombie.getStatusEffect(class_1294.field_5909);
        assertEquals(60, slowness.getDuration());
        assertEquals(1, slowness.getAmplifier());
        assertEquals(19, zombie.method_6032());
    }

    @Test
    void dodgeVoidsAHitThenWaitsOutItsCooldown() {
        wear(class_1304.field_6172, class_1802.DIAMOND_LEGGINGS, DODGE, 1);
        class_1642 zombie = zombie();
        // The first hit is voided because the chance is 1.0. The second lands for 3 while dodge
        // cools down. Twenty ticks later the cooldown is over and the third hit is voided again.
        zombie.tryAttack(player);
        assertEquals(20, player.method_6032());
        zombie.tryAttack(player);
        assertEquals(17, player.method_6032());
        tick(20);
        zombie.tryAttack(player);
        assertEquals(17, player.method_6032());
    }

    @Test
    void lastStandSavesAtOneHealthOncePerCooldown() {
        wear(class_1304.field_6174, class_1802.DIAMOND_CHESTPLATE, LAST_STAND, 3);
        class_1639 witherSkeleton = spawn(new class_1639(world), 1.5, 64, 0.5);
        // At 5 health the hit would be lethal, so last stand leaves 1 health and applies two
        // effects, one at amplifier 1.
        player.method_6033(5);
        witherSkeleton.tryAttack(player);
        assertEquals(1, player.method_6032());
        assertEquals(1, player.getStatusEffect(class_1294.field_5907).getAmplifier());
        assertTrue(player.method_6059(class_1294.field_5898));

        player.method_6033(5);
        // 2399 ticks after the first save the cooldown still runs, so the next lethal hit kills.
        world.setTime(world.method_8510() + 2399);
        witherSkeleton.tryAttack(player);
        assertEquals(0, player.method_6032());

        // respawnPlayer returns a new player object, so the field is replaced and the chestplate
        // is put back on. One more tick reaches 2400 and the save works again.
        player = server.method_3760().respawnPlayer(player);
        wear(class_1304.field_6174, class_1802.DIAMOND_CHESTPLATE, LAST_STAND, 3);
        player.method_6033(5);
        world.setTime(world.method_8510() + 1);
        witherSkeleton.tryAttack(player);
        assertEquals(1, player.method_6032());
    }

    @Test
    void aFallStillDeadlyAfterFeatherweightKillsUnlessLastStandSaves() {
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, FEATHERWEIGHT, 2);
        player.method_31548().method_5447(0, new class_1799(class_1802.DIRT, 10));
        player.method_6033(3);
        // With 3 health a fall of 13 still kills despite featherweight 2, and the dirt drops as
        // one item entity.
        assertTrue(player.handleFallDamage(13));
        assertFalse(player.method_5805());
        assertEquals(1, dropped(class_1802.DIRT).size());

        player = server.method_3760().respawnPlayer(player);
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, FEATHERWEIGHT, 2);
        wear(class_1304.field_6174, class_1802.DIAMOND_CHESTPLATE, LAST_STAND, 3);
        player.method_6033(3);
        // Adding last stand turns the same fall into a save at 1 health, and handleFallDamage
        // returns false.
        assertFalse(player.handleFallDamage(13));
        assertEquals(1, player.method_6032());
    }

    @Test
    void featherweightRaisesJumpsUntilTheBootsComeOffAndSoftensFalls() {
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, FEATHERWEIGHT, 2);
        tick(1);
        // Level 2 lifts the attribute from its bare 0.42 to 1.42, 0.5 per level, and a fall of 10
        // costs only 2.
        assertEquals(1.42, player.method_5996(class_5134.field_23728).getValue(), 1e-9);
        assertTrue(player.handleFallDamage(10));
        assertEquals(18, player.method_6032());
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, FEATHERWEIGHT, 1);
        tick(1);
        // Level 1 replaces the modifier with 0.92 and the same fall now costs 5. A fall of 5 costs
        // nothing.
        assertEquals(0.92, player.method_5996(class_5134.field_23728).getValue(), 1e-9);
        assertTrue(player.handleFallDamage(10));
        assertEquals(13, player.method_6032());
        assertFalse(player.handleFallDamage(5));
        assertEquals(13, player.method_6032());
        player.equipStack(class_1304.field_6166, class_1799.field_8037);
        // Once the boots are off, the value is back to 0.42 after a tick, so the modifier is
        // removed and not left behind.
        tick(1);
        assertEquals(0.42, player.method_5996(class_5134.field_23728).getValue(), 1e-9);
    }

    @Test
    void regenerationHealsOnItsPeriodUpToMaxHealthAtTheHigherLevel() {
        wear(class_1304.field_6174, class_1802.DIAMOND_CHESTPLATE, REGENERATION, 1);
        player.method_6033(10);
        // Level 1 heals 1 on the 40th tick and not on the 39th.
        tick(39);
        assertEquals(10, player.method_6032());
        tick(1);
        assertEquals(11, player.method_6032());
        wear(class_1304.field_6172, class_1802.DIAMOND_LEGGINGS, REGENERATION, 3);
        // With level 3 on the leggings too, 18.5 health reaches exactly 20 within 20 ticks, capped
        // at max health.
        player.method_6033(18.5F);
        tick(20);
        assertEquals(20, player.method_6032());
    }

    @Test
    void swiftnessAndNightOwlKeepTheirEffectsOn() {
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, SWIFTNESS, 2);
        wear(class_1304.field_6169, class_1802.DIAMOND_HELMET, NIGHT_OWL, 1);
        // One tick after equipping, swiftness 2 gives amplifier 1 and night owl's effect lasts
        // 220.
        tick(1);
        assertEquals(1, player.getStatusEffect(class_1294.field_5904).getAmplifier());
        assertEquals(220, player.getStatusEffect(class_1294.field_5925).getDuration());
    }

    @Test
    void magmaWalkerFreezesLavaThatMeltsBackOnTheServerClockEvenInAnOldWorld() {
        // A world clock of 100000 checks that melt timing follows the server clock rather than
        // counting from zero.
        world.setTime(100_000);
        fill(class_2246.field_10164, -3, 63, -3, 3, 63, 3);
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, MAGMA_WALKER, 1);
        tick(1);
        // Standing over the 7x7 lava sheet freezes a 5x5 patch of 25, while (3, 63, 0) at the edge
        // stays lava.
        assertEquals(25, count(class_2246.field_10540, -3, 3));
        assertTrue(world.method_8320(new class_2338(3, 63, 0)).method_27852(class_2246.field_10164));
        player.equipStack(class_1304.field_6166, class_1799.field_8037);
        // With the boots off, the blocks last 199 more ticks and all melt on the 200th.
        tick(199);
        assertEquals(25, count(class_2246.field_10540, -3, 3));
        tick(1);
        assertEquals(0, count(class_2246.field_10540, -3, 3));
        // A flowing lava block at the centre is left as it is, so the refreeze counts 24.
        world.method_8501(new class_2338(0, 63, 0), class_2246.field_10164.flowing());
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, MAGMA_WALKER, 1);
        tick(1);
        assertEquals(24, count(class_2246.field_10540, -3, 3));
    }

    @Test
    void magmaWalkerRestoresTheOldestBlocksPastTheCap() {
        fill(class_2246.field_10164, -3, 63, -3, 13, 63, 3);
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, MAGMA_WALKER, 1);
        tick(1);
        player.method_5814(10.5, 64, 0.5);
        tick(1);
        // The first tick freezes 25 blocks and the move to x 10.5 freezes 25 more. The cap of 30
        // restores the 20 oldest, leaving 5 in the first patch.
        assertEquals(30, count(class_2246.field_10540, -3, 13));
        assertEquals(5, count(class_2246.field_10540, -3, 3));
    }

    @Test
    void magmaWalkerPutsOutFireOnMagma() {
        world.method_8501(new class_2338(0, 63, 0), class_2246.field_10092.method_9564());
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, MAGMA_WALKER, 1);
        // The player is set burning before the tick on magma with the boots on, and the fire must
        // be out after it.
        player.method_20803(100);
        tick(1);
        assertEquals(0, player.getFireTicks());
    }

    private int count(class_2248 block, int fromX, int toX) {
        // Counts only the y 63 layer with z from -3 to 3, the rows the lava tests fill.
        return count(block, fromX, 63, -3, toX, 63, 3);
    }

    @Test
    void steadfastDampsFastHorizontalMovementOnly() {
        wear(class_1304.field_6166, class_1802.DIAMOND_BOOTS, STEADFAST, 1);
        // A horizontal 0.4 is halved to 0.2 while the vertical 0.3 is kept. A slow 0.1 below stays
        // unchanged.
        player.method_18800(0.4, 0.3, 0);
        tick(1);
        assertEquals(0.2, player.method_18798().field_1352, 1e-9);
        assertEquals(0.3, player.method_18798().field_1351, 1e-9);
        player.method_18799(new class_243(0.1, 0, 0.1));
        tick(1);
        assertEquals(0.1, player.method_18798().field_1352, 1e-9);
    }
}
