/*
 * Tests sword enchantments, DropTracker and attacker protection on a live server. hold() equips a
 * weapon, zombie() and spawn() place targets along x, and handleAttack or the kill() helpers
 * deliver hits. Expected health is written as 20 minus the sword's 7 minus the enchantment's
 * extra. Random effects are retried until they trigger or rolled many times and counted. The
 * magnet tests run at x 1000 and beyond, so drops from other spots do not disturb their counts.
 */
package dev.exz.enchants;

import static dev.exz.enchants.registry.ModEnchantmentKeys.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.exz.enchants.event.EventHandlers;
import dev.exz.enchants.util.DropTracker;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1430;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1545;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1628;
import net.minecraft.class_1639;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.class_4836;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class SwordTest extends HostTest {

    private void hold(class_3222 who, class_1799 weapon) {
        who.equipStack(class_1304.field_6173, weapon);
    }

    private class_1642 zombie(double x, double z) {
        return spawn(new class_1642(world), x, 64, z);
    }

    @Test
    void lifestealHealsByTheHealthTheTargetActuallyLost() {
        hold(player, enchanted(class_1802.DIAMOND_SWORD, LIFESTEAL, 1));
        player.method_6033(10);
        class_1642 target = zombie(2, 0.5);
        target.method_6033(4);
        player.handleAttack(target);
        // The sword would deal 7, but the target has only 4 left. Lifesteal therefore heals 4 and
        // the player goes from 10 to 14.
        assertEquals(14, player.method_6032());
    }

    @Test
    void decapitationDropsTheHeadOfTheKilledKindAndNoneForACow() {
        hold(player, enchanted(class_1802.DIAMOND_SWORD, DECAPITATION, 3));
        // Each kind is killed until its head drops. The player victim is reused while alive and
        // replaced by a newly joined player once killed.
        killUntilHead(() -> new class_1642(world), class_1802.field_8470);
        killUntilHead(() -> new class_1613(world), class_1802.field_8398);
        killUntilHead(() -> new class_1548(world), class_1802.field_8681);
        killUntilHead(() -> new class_1639(world), class_1802.field_8791);
        killUntilHead(() -> new class_4836(world), class_1802.field_41304);
        class_3222 victim = join();
        killUntilHead(() -> victim.method_5805() ? victim : join(), class_1802.field_8575);
        class_1542 head = dropped(class_1802.field_8575).get(0);
        // The head carries the killed player's profile, whose name starts with player as join()
        // names them.
        assertTrue(head.getStack().method_57825(class_9334.field_49617, null).gameProfile().getName().startsWith("player"));
        int items = world.method_8390(class_1542.class, EVERYWHERE, e -> true).size();
        for (int i = 0; i < 60; i++) kill(spawn(new class_1430(world), 2, 64, 0.5));
        // Sixty cow kills raise the item entity count by exactly 60.
        assertEquals(items + 60, world.method_8390(class_1542.class, EVERYWHERE, e -> true).size());
    }

    private void killUntilHead(Supplier<class_1309> mob, class_1792 head) {
        // Stops at the first head or after 100 kills, then requires exactly one head of that kind.
        for (int i = 0; i < 100 && dropped(head).isEmpty(); i++) kill(spawn(mob.get(), 2, 64, 0.5));
        assertEquals(1, dropped(head).size());
    }

    private void kill(class_1309 mob) {
        // Health 1 makes any landing hit lethal.
        mob.method_6033(1);
        player.handleAttack(mob);
    }

    @Test
    void iceAspectSlowsFreezesAndHurtsBlazesTwice() {
        hold(player, enchanted(class_1802.DIAMOND_SWORD, ICE_ASPECT, 2));
        class_1642 target = zombie(2, 0.5);
        player.handleAttack(target);
        class_1293 slowness = target.getStatusEffect(class_1294.field_5909);
        // Level 2 gives 100 ticks at amplifier 1 and 140 frozen ticks. The target loses 3 beyond
        // the sword's 7, and the blaze later loses 6, twice that.
        assertEquals(100, slowness.getDuration());
        assertEquals(1, slowness.getAmplifier());
        assertEquals(140, target.method_32312());
        assertEquals(20 - 3 - 7, target.method_6032());
        class_1545 blaze = spawn(new class_1545(world), 2, 64, 0.5);
        player.handleAttack(blaze);
        assertEquals(20 - 6 - 7, blaze.method_6032());
    }

    @Test
    void thunderStrikeHitsTheTargetAndItsNeighboursButNotTheProtectedAttacker() {
        hold(player, enchanted(class_1802.DIAMOND_SWORD, THUNDER_STRIKE, 3));
        class_1642 target, near;
        int tries = 0;
        // Thunder strike is random, so fresh zombie pairs are spawned and hit until a bolt
        // appears, up to 20 tries. Zombies from earlier tries remain in the world.
        do {
            target = zombie(2, 0.5);
            near = zombie(4, 0.5);
            player.handleAttack(target);
        } while (bolts().isEmpty() && ++tries < 20);
        assertEquals(1, bolts().size());
        // The target loses 9 beyond the 7, and the zombie 2 blocks away loses 6 at once.
        assertEquals(20 - 9 - 7, target.method_6032());
        assertEquals(20 - 6, near.method_6032());
        tick(1);
        assertTrue(bolts().isEmpty());
        // A tick later the bolt is gone and the neighbour has lost 5 more and is burning. The
        // attacker stays unhurt and unburnt.
        assertEquals(20 - 6 - 5, near.method_6032());
        assertTrue(near.getFireTicks() > 0);
        assertEquals(20, player.method_6032());
        assertEquals(0, player.getFireTicks());
    }

    private List<class_1538> bolts() {
        return world.method_8390(class_1538.class, EVERYWHERE, e -> true);
    }

    @Test
    void venomPoisonsTheLivingButNotUndeadOrSpiders() {
        hold(player, enchanted(class_1802.DIAMOND_SWORD, VENOM, 3));
        class_1430 cow = spawn(new class_1430(world), 2, 64, 0.5);
        class_1642 undead = zombie(2, 1.5);
        class_1628 spider = spawn(new class_1628(world), 2, 64, 2.5);
        player.handleAttack(cow);
        player.handleAttack(undead);
        player.handleAttack(spider);
        // Level 3 poisons the cow for 120 ticks at amplifier 1. The zombie and the spider are hit
        // but stay unpoisoned.
        assertEquals(1, cow.getStatusEffect(class_1294.field_5899).getAmplifier());
        assertEquals(120, cow.getStatusEffect(class_1294.field_5899).getDuration());
        assertFalse(undead.method_6059(class_1294.field_5899));
        assertFalse(spider.method_6059(class_1294.field_5899));
    }

    @Test
    void explosiveStrikeDamagesSplashesKnocksBackAndShieldsTheAttacker() {
        hold(player, enchanted(class_1802.DIAMOND_SWORD, EXPLOSIVE_STRIKE, 1));
        class_1642 target, near;
        int tries = 0;
        // Retries up to 30 times until the target shows the 5 extra on top of the sword's 7.
        do {
            target = zombie(2, 0.5);
            near = zombie(3.5, 0.5);
            player.handleAttack(target);
        } while (target.method_6032() != 20 - 5 - 7 && ++tries < 30);
        assertEquals(20 - 5 - 7, target.method_6032());
        // The zombie 1.5 blocks beyond loses 3 and gets 0.75 along +x, and the target gets 0.6375
        // upward.
        assertEquals(20 - 3, near.method_6032());
        assertEquals(0.75, near.method_18798().field_1352, 1e-6);
        assertEquals(0.6375, target.method_18798().field_1351, 1e-6);
        class_1642 attacker = zombie(1, 0.5);
        // A hit right after the strike does nothing to the player. Eight ticks later the shield is
        // over and a zombie hit costs 3.
        attacker.tryAttack(player);
        assertEquals(20, player.method_6032());
        tick(8);
        attacker.tryAttack(player);
        assertEquals(17, player.method_6032());
    }

    @Test
    void trueStrikeRescalesOnlyCriticalHits() {
        // A critical 7 is scaled by 1.75 at level 1 and 2.0 at level 2, against 1.5 without the
        // enchantment. A non-critical hit stays 7.
        assertEquals(20 - 7 * 1.75F, hitFor(enchanted(class_1802.DIAMOND_SWORD, TRUE_STRIKE, 1), true), 1e-4);
        assertEquals(20 - 7 * 2.0F, hitFor(enchanted(class_1802.DIAMOND_SWORD, TRUE_STRIKE, 2), true), 1e-4);
        assertEquals(20 - 7 * 1.5F, hitFor(new class_1799(class_1802.DIAMOND_SWORD), true), 1e-4);
        assertEquals(20 - 7, hitFor(enchanted(class_1802.DIAMOND_SWORD, TRUE_STRIKE, 2), false), 1e-4);
        // While sprinting, the falling hit is not critical and deals a plain 7.
        player.sprinting = true;
        assertEquals(20 - 7, hitFor(enchanted(class_1802.DIAMOND_SWORD, TRUE_STRIKE, 1), true), 1e-4);
        player.sprinting = false;
        class_1642 target = zombie(2, 0.5);
        // With no 13-tick wait before it, this hit is also expected to deal a plain 7.
        player.handleAttack(target);
        assertEquals(20 - 7, target.method_6032(), 1e-4);
    }

    private float hitFor(class_1799 sword, boolean falling) {
        tick(13);
        hold(player, sword);
        // field_6017 together with onGround poses the attacker as falling or grounded, after the
        // same 13-tick wait for every hit.
        player.field_6017 = falling ? 1.0F : 0.0F;
        player.onGround = !falling;
        class_1642 target = zombie(2, 0.5);
        player.handleAttack(target);
        return target.method_6032();
    }

    @Test
    void magnetPullsItsKillsDropsAndOrbsThreeTicksLater() {
        player.method_5814(1000.5, 64, 0.5);
        hold(player, enchanted(class_1802.DIAMOND_SWORD, MAGNET, 2));
        class_3222 other = join();
        hold(other, new class_1799(class_1802.DIAMOND_SWORD));
        kill(other, spawn(new class_1642(world), 1003, 64, 6.5));
        kill(player, spawn(new class_1642(world), 1003, 64, 0.5));
        tick(2);
        // The other player's kill with a plain sword lies 6 blocks along z from the player's. Two
        // ticks on, both drops are still where the zombies died.
        assertEquals(2, world.method_8390(class_1542.class, new class_238(1002, 63, -1, 1004, 66, 8), e -> true).size());
        tick(1);
        // On the third tick the player's drop and orb are in the player's box. The other kill's
        // item and orb stay where it fell.
        assertEquals(1, world.method_8390(class_1542.class, player.method_5829(), e -> true).size());
        assertEquals(1, world.method_8390(class_1303.class, player.method_5829(), e -> true).size());
        assertEquals(1, world.method_8390(class_1542.class, new class_238(1002, 63, 6, 1004, 66, 7), e -> true).size());
        assertEquals(1, world.method_8390(class_1303.class, new class_238(1002, 63, 6, 1004, 66, 7), e -> true).size());
    }

    @Test
    void magnetPullsEachKillsOwnDropWhenKillsAreCloseAndAfterManyKills() {
        class_3222 other = join();
        hold(player, enchanted(class_1802.DIAMOND_SWORD, MAGNET, 2));
        hold(other, enchanted(class_1802.DIAMOND_SWORD, MAGNET, 2));
        // In each of six rounds the two magnet kills are only 3 blocks apart, yet each player
        // receives just its own drop.
        for (int x = 3000; x < 3600; x += 100) {
            player.method_5814(x, 64, 0.5);
            other.method_5814(x, 64, 20.5);
            kill(player, spawn(new class_1642(world), x + 3, 64, 0.5));
            kill(other, spawn(new class_1642(world), x + 3, 64, 3.5));
            tick(3);
            assertEquals(1, world.method_8390(class_1542.class, player.method_5829(), e -> true).size());
            assertEquals(1, world.method_8390(class_1542.class, other.method_5829(), e -> true).size());
            kill(player, spawn(new class_1642(world), x + 3, 64, -3));
            tick(3);
            assertEquals(2, world.method_8390(class_1542.class, player.method_5829(), e -> true).size());
        }
        hold(other, new class_1799(class_1802.DIAMOND_SWORD));
        // After 501 kills by the other player with a plain sword, the player's next kill is still
        // pulled.
        for (int i = 0; i < 501; i++) kill(other, spawn(new class_1642(world), 4000, 64, 0.5));
        player.method_5814(5000, 64, 0.5);
        kill(player, spawn(new class_1642(world), 5003, 64, 0.5));
        tick(3);
        assertEquals(1, world.method_8390(class_1542.class, player.method_5829(), e -> true).size());
    }

    private void kill(class_3222 killer, class_1309 mob) {
        mob.method_6033(1);
        killer.handleAttack(mob);
    }

    @Test
    void magnetOneLeavesTheOrbs() {
        player.method_5814(2000.5, 64, 0.5);
        hold(player, enchanted(class_1802.DIAMOND_SWORD, MAGNET, 1));
        kill(player, spawn(new class_1642(world), 2003, 64, 0.5));
        tick(3);
        // Magnet 1 pulls the item but leaves the orb.
        assertEquals(1, world.method_8390(class_1542.class, player.method_5829(), e -> true).size());
        assertEquals(0, world.method_8390(class_1303.class, player.method_5829(), e -> true).size());
    }

    @Test
    void wisdomMultipliesExperienceWhileHeld() {
        player.method_7255(10);
        assertEquals(10, player.totalExperience);
        hold(player, enchanted(class_1802.DIAMOND_SWORD, WISDOM, 2));
        player.method_7255(11);
        // 11 experience times 1.5 is 16.5, and level 2 is expected to add 17.
        assertEquals(10 + 17, player.totalExperience);
    }

    @Test
    void ignitionSetsHostileMobsAroundOnFire() {
        hold(player, enchanted(class_1802.DIAMOND_SWORD, IGNITION, 1));
        class_1642 target = zombie(2, 0.5);
        class_1642 near = zombie(4.5, 0.5);
        class_1642 far = zombie(9, 0.5);
        class_1430 cow = spawn(new class_1430(world), 3, 64, 0.5);
        player.handleAttack(target);
        // The target and the zombie 2.5 blocks from it burn for 60. The zombie 7 away, the cow
        // between them and the player do not burn.
        assertEquals(60, target.getFireTicks());
        assertEquals(60, near.getFireTicks());
        assertEquals(0, far.getFireTicks());
        assertEquals(0, cow.getFireTicks());
        assertEquals(0, player.getFireTicks());
    }

    @Test
    void clumsinessCancelsTheWholeAttackOnAMissedRoll() {
        hold(player, enchant(enchanted(class_1802.DIAMOND_SWORD, CURSE_OF_CLUMSINESS, 1), ICE_ASPECT, 1));
        int missed = 0, landed = 0;
        for (int i = 0; i < 60; i++) {
            class_1642 target = zombie(2, 0.5);
            // A miss leaves 20 health and no slowness, so ice aspect is cancelled too. A landed
            // hit costs 7 plus ice aspect's 1.5.
            player.handleAttack(target);
            if (target.method_6032() == 20) {
                assertFalse(target.method_6059(class_1294.field_5909));
                missed++;
            } else {
                assertEquals(20 - 1.5F - 7, target.method_6032());
                assertTrue(target.method_6059(class_1294.field_5909));
                landed++;
            }
        }
        // Both outcomes must occur, and landed hits must outnumber misses.
        assertTrue(missed > 0 && landed > missed, missed + " missed, " + landed + " landed");
    }

    @Test
    void dropTrackerMatchesRecentNearDeathsOfTheSameKiller() throws InterruptedException {
        UUID killer = UUID.randomUUID();
        DropTracker.DeathInfo death = DropTracker.registerDeath(5000, 64, 0, killer);
        // A death with no killer returns null.
        assertNull(DropTracker.registerDeath(5000, 64, 0, null));
        // A radius of 3 finds the death exactly 3 away but not one at 3.1, and not for a different
        // killer.
        assertNotNull(DropTracker.findNearForKiller(5003, 64, 0, 3, killer));
        assertNull(DropTracker.findNearForKiller(5003.1, 64, 0, 3, killer));
        assertNull(DropTracker.findNearForKiller(5000, 64, 0, 3, UUID.randomUUID()));
        assertTrue(death.isRecent(2000));
        Thread.sleep(30);
        // After a 30 ms sleep the death no longer counts as recent within 10, so isRecent works in
        // wall-clock milliseconds.
        assertFalse(death.isRecent(10));
    }

    @Test
    void protectionCountsDownOncePerTickAndALaterCallReplacesIt() {
        EventHandlers.protect(player, 3);
        tick(2);
        // Two ticks into a 3-tick protection it still holds. A new 1-tick call then ends after a
        // single tick.
        assertTrue(EventHandlers.isProtected(player.method_5667()));
        EventHandlers.protect(player, 1);
        tick(1);
        assertFalse(EventHandlers.isProtected(player.method_5667()));
    }
}
