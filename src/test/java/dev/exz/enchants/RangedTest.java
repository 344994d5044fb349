/*
 * Tests bow and fishing-rod enchantments, soul bound and arrow tracking on a live server. hold()
 * puts an enchanted item in hand facing +x, and targets and walls are spawned along that line.
 * Shots are fired with releaseBow or shootFrom and ticked until they land. Results come from
 * health, effects, velocities, item entities and the ArrowTracker and GrappleTracker state. The
 * config sets the double catch chance to 1.0, so the fishing test is deterministic.
 */
package dev.exz.enchants;

import static dev.exz.enchants.registry.ModEnchantmentKeys.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.exz.enchants.enchant.fishing.GrappleEnchant;
import dev.exz.enchants.event.RangedEventHandler;
import dev.exz.enchants.util.ArrowTracker;
import dev.exz.enchants.util.EnchantUtil;
import dev.exz.enchants.util.GrappleTracker;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1430;
import net.minecraft.class_1531;
import net.minecraft.class_1536;
import net.minecraft.class_1545;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RangedTest extends HostTest {

    @BeforeAll
    static void alwaysDoubleCatch() throws Exception {
        config("{\"fishing\": {\"doubleCatchChance1\": 1.0}}");
    }

    private class_1799 hold(class_1799 item) {
        player.equipStack(class_1304.field_6173, item);
        // Yaw -90 faces +x, where every test places its targets and walls.
        player.yaw = -90;
        return item;
    }

    private List<class_1667> arrows() {
        // Tests rely on spawn order here: index 0 is the main shot and the last entry is the
        // newest.
        return world.method_8390(class_1667.class, EVERYWHERE, e -> true);
    }

    private <T extends class_1309> T mob(T mob, double x, double z) {
        return spawn(mob, x, 64, z);
    }

    @Test
    void volleyFansFourWeakerUnpickableArrowsAroundTheShot() {
        hold(enchanted(class_1802.BOW, VOLLEY, 2));
        player.releaseBow(20);
        class_1667 main = arrows().get(0);
        // Level 2 fans four extra arrows. The main one keeps its pickup setting and each extra
        // gets a different one.
        assertEquals(class_1665.class_1666.field_7593, main.field_7572);
        List<Double> angles = new ArrayList<>();
        for (class_1667 extra : arrows().subList(1, arrows().size())) {
            class_243 v = extra.method_18798(), m = main.method_18798();
            // Each extra's yaw relative to the main arrow comes from atan2 of the horizontal
            // components, in degrees rounded to 0.1. That gives 7.5 and 15 on either side.
            angles.add(Math.round(Math.toDegrees(Math.atan2(v.field_1350, v.field_1352) - Math.atan2(m.field_1350, m.field_1352)) * 10) / 10.0);
            // Extras keep the main arrow's speed and vertical component, so only their direction
            // differs.
            assertEquals(m.method_1033(), v.method_1033(), 1e-6);
            assertEquals(m.field_1351, v.field_1351, 1e-6);
            assertEquals(1.2, extra.method_7448(), 1e-9);
            assertEquals(class_1665.class_1666.field_7592, extra.field_7572);
        }
        assertEquals(List.of(7.5, -7.5, 15.0, -15.0), angles);
    }

    @Test
    void homingCurvesIntoAHostileMobButIgnoresArmorStands() {
        hold(enchanted(class_1802.BOW, HOMING, 2));
        // The zombie sits 3 blocks off the line of fire, so the arrow must curve to hit it. The
        // armor stand is placed the same way 100 blocks further along z and stays untouched.
        class_1642 zombie = mob(new class_1642(world), 18, 3.5);
        shootFrom(0.5, 0.5);
        assertTrue(zombie.method_6032() < 20);

        class_1531 stand = mob(new class_1531(world), 18, 103.5);
        shootFrom(0.5, 100.5);
        assertEquals(20, stand.method_6032());
    }

    @Test
    void homingPrefersPlayersThenHostileMobsThenOthers() {
        hold(enchanted(class_1802.BOW, HOMING, 2));
        class_1642 zombie = mob(new class_1642(world), 18, 3.5);
        // The zombie and the cow are 3 blocks off the line on opposite sides. The zombie is chosen
        // and the cow keeps its full 10.
        class_1430 cow = mob(new class_1430(world), 18, -2.5);
        shootFrom(0.5, 0.5);
        assertTrue(zombie.method_6032() < 20);
        assertEquals(10, cow.method_6032());

        class_3222 other = join();
        // A second player and a zombie again flank the line by 3. The player is chosen and the
        // zombie keeps 20.
        other.method_5814(18, 64, 103.5);
        class_1642 second = mob(new class_1642(world), 18, 97.5);
        shootFrom(0.5, 100.5);
        assertTrue(other.method_6032() < 20);
        assertEquals(20, second.method_6032());
    }

    @Test
    void explosiveArrowsBlastAroundTheHitButSpareTheShooter() {
        hold(enchanted(class_1802.BOW, EXPLOSIVE_ARROWS, 1));
        class_1642 target = mob(new class_1642(world), 8, 0.5);
        class_1642 near = mob(new class_1642(world), 8, 1.9);
        player.releaseBow(20);
        tick(5);
        // The target loses its arrow damage plus more than 4. The zombie 1.4 blocks beside it
        // loses exactly 4 and is pushed toward +z.
        assertTrue(target.method_6032() < 20 - 4);
        assertEquals(16, near.method_6032());
        assertTrue(near.method_18798().field_1350 > 0);

        // A stone wall at x 2 stops the arrow 1.5 blocks from the shooter. The zombie by the wall
        // loses 4 and the shooter loses nothing.
        fill(class_2246.STONE, 2, 64, 9, 2, 67, 12);
        class_1642 byWall = mob(new class_1642(world), 1.5, 11.6);
        player.method_5814(0.5, 64, 10.5);
        player.releaseBow(20);
        tick(2);
        assertEquals(16, byWall.method_6032());
        assertEquals(20, player.method_6032());
    }

    @Test
    void poisonArrowsPoisonTheLivingButNotUndeadOrSpiders() {
        hold(enchanted(class_1802.BOW, POISON_ARROWS, 2));
        class_1430 cow = mob(new class_1430(world), 6, 0.5);
        shootFrom(0.5, 0.5);
        // Level 2 poisons the cow for 100 ticks at amplifier 1. The zombie and the spider take
        // damage without being poisoned.
        assertEquals(100, cow.getStatusEffect(class_1294.field_5899).getDuration());
        class_1642 zombie = mob(new class_1642(world), 6, 10.5);
        shootFrom(0.5, 10.5);
        class_1628 spider = mob(new class_1628(world), 6, 20.5);
        // Pitch 8 tilts the shot downward so it meets the lower spider.
        player.pitch = 8;
        shootFrom(0.5, 20.5);
        assertEquals(1, cow.getStatusEffect(class_1294.field_5899).getAmplifier());
        assertTrue(zombie.method_6032() < 20 && !zombie.method_6059(class_1294.field_5899));
        assertTrue(spider.method_6032() < 16 && !spider.method_6059(class_1294.field_5899));
    }

    /** Shoots a fully drawn bow from (x, z) and ticks until the arrow hits something. */
    private void shootFrom(double x, double z) {
        player.method_5814(x, 64, z);
        player.releaseBow(20);
        class_1667 arrow = arrows().get(arrows().size() - 1);
        // The loop ends after at most 20 ticks, or sooner once the arrow is removed or
        // method_18798 reads zero, so a miss cannot hang the test.
        for (int i = 0; i < 20 && !arrow.isRemoved() && arrow.method_18798().method_1027() > 0; i++) tick(1);
    }

    @Test
    void frostArrowsSlowFreezeAndHurtBlazesTwice() {
        hold(enchanted(class_1802.BOW, FROST_ARROWS, 2));
        class_1430 cow = mob(new class_1430(world), 6, 0.5);
        shootFrom(0.5, 0.5);
        // Level 2 gives the cow 120 ticks at amplifier 1 and 60 frozen ticks.
        assertEquals(120, cow.getStatusEffect(class_1294.field_5909).getDuration());
        class_1545 blaze = mob(new class_1545(world), 6, 10.5);
        shootFrom(0.5, 10.5);
        assertEquals(1, cow.getStatusEffect(class_1294.field_5909).getAmplifier());
        assertEquals(60, cow.method_32312());
        // The blaze's loss exceeds the cow's by exactly 2, the extra frost arrows deal to blazes.
        assertEquals(2, (20 - blaze.method_6032()) - (10 - cow.method_6032()), 1e-6);
    }

    @Test
    void enderShotMovesTheShooterToTheHitUnlessFiredSneaking() {
        hold(enchanted(class_1802.BOW, ENDER_SHOT, 1));
        fill(class_2246.STONE, 10, 64, -1, 10, 67, 1);
        shootFrom(0.5, 0.5);
        // A wall at x 10 catches the arrow. The shooter ends at about x 10 and pays 1 health for
        // the move.
        assertEquals(10.0, player.method_23317(), 0.1);
        assertEquals(19, player.method_6032());

        mob(new class_1642(world), 8, 20.5);
        shootFrom(0.5, 20.5);
        // Hitting a zombie moves the shooter to the zombie's x of 8.
        assertEquals(8, player.method_23317(), 1e-9);
        assertEquals(19, player.method_23321(), 1e-9);

        player.sneaking = true;
        fill(class_2246.STONE, 10, 64, 29, 10, 67, 31);
        shootFrom(0.5, 30.5);
        // Fired while sneaking, the shooter stays at x 0.5.
        assertEquals(0.5, player.method_23317(), 1e-9);
    }

    @Test
    void doubleCatchGivesExperienceAndACodForACatchOnly() {
        fill(class_2246.WATER, 2, 60, -3, 12, 63, 3);
        hold(enchanted(class_1802.FISHING_ROD, DOUBLE_CATCH, 1));
        player.pitch = 20;
        // Cast and reel straight back: with no bite, neither experience nor the caught item is
        // given.
        player.useFishingRod();
        player.useFishingRod();
        assertEquals(0, player.totalExperience);
        assertEquals(0, dropped(class_1802.field_8429).size());
        player.useFishingRod();
        class_1536 bobber = player.fishHook;
        // Ticks up to 100 times for a bite. With the chance at 1.0 the catch doubles into two item
        // entities and gives 1 experience.
        for (int i = 0; i < 100 && !bobber.hasBite(); i++) tick(1);
        player.useFishingRod();
        assertEquals(1, player.totalExperience);
        assertEquals(2, dropped(class_1802.field_8429).size());
        fill(class_2246.STONE, 2, 63, -3, 12, 63, 3);
        // Stone now covers the water, so this cast catches nothing and the totals stay put.
        player.useFishingRod();
        tick(20);
        player.useFishingRod();
        assertEquals(1, player.totalExperience);
        assertEquals(2, dropped(class_1802.field_8429).size());
    }

    @Test
    void grappleLaunchesTowardTheHookWearsTheRodAndBreaksTheFall() {
        fill(class_2246.STONE, 8, 60, -3, 8, 70, 3);
        class_1799 rod = hold(enchanted(class_1802.FISHING_ROD, GRAPPLE, 1));
        player.useFishingRod();
        class_1536 bobber = player.fishHook;
        tick(10);
        // After 10 ticks the locked hook point lies one block above the bobber's position.
        class_243 hook = GrappleTracker.getHookPoint(player.method_5667()).pos;
        assertEquals(0, hook.method_1025(bobber.method_19538().add(0, 1, 0)), 1e-12);
        // Reeling in removes the bobber and launches the player along +x faster than 0.5. It also
        // costs the rod 3 durability and clears the hook point.
        player.useFishingRod();
        assertTrue(bobber.isRemoved());
        assertTrue(player.method_18798().field_1352 > 0.5);
        assertEquals(3, rod.method_7919());
        assertNull(GrappleTracker.getHookPoint(player.method_5667()));

        // The first fall after launch is fully absorbed, but the later fall of 20 is not.
        assertFalse(player.handleFallDamage(20));
        assertEquals(20, player.method_6032());
        long launched = world.method_8510();
        assertTrue(GrappleEnchant.hasFallProtection(player.method_5667(), launched + 100));
        assertFalse(GrappleEnchant.hasFallProtection(player.method_5667(), launched + 101));
        assertFalse(GrappleEnchant.hasFallProtection(player.method_5667(), launched + 50));
        assertTrue(player.handleFallDamage(20));

        player.method_5814(0.5, 64, 0.5);
        player.method_18800(0, 0, 0);
        // With the rod moved to another slot and a plain sword held, grappling still works and
        // wears the rod, not the sword.
        player.equipStack(class_1304.field_6171, rod);
        class_1799 sword = hold(new class_1799(class_1802.DIAMOND_SWORD));
        player.useFishingRod();
        tick(10);
        player.useFishingRod();
        assertEquals(6, rod.method_7919());
        assertEquals(0, sword.method_7919());
    }

    @Test
    void grappleLocksNothingOutOfRange() {
        fill(class_2246.STONE, -2, 63, -2, 2, 63, 2);
        class_1799 rod = hold(enchanted(class_1802.FISHING_ROD, GRAPPLE, 1));
        // Looking straight down from y 90 puts the stone 27 blocks away, so no hook point is ever
        // locked.
        player.method_5814(0.5, 90, 0.5);
        player.pitch = 90;
        player.useFishingRod();
        tick(40);
        assertNull(GrappleTracker.getHookPoint(player.method_5667()));
        player.useFishingRod();
        // Reeling without a lock gives no launch and costs only 2 durability, one less than a
        // grapple.
        assertEquals(class_243.field_1353, player.method_18798());
        assertEquals(2, rod.method_7919());
    }

    @Test
    void soulBoundItemsComeBackWithoutTheCurseAndTheRestDrops() {
        player.equipStack(class_1304.field_6173, enchant(enchanted(class_1802.DIAMOND_SWORD, SOUL_BOUND, 1), LIFESTEAL, 2));
        player.method_31548().method_5447(5, new class_1799(class_1802.DIRT, 10));
        // The player dies holding a soul bound, lifesteal sword with dirt in slot 5. The dirt
        // drops and the sword does not.
        player.method_64397(world, world.method_48963().method_48827(), 100);
        assertEquals(1, dropped(class_1802.DIRT).size());
        assertEquals(0, dropped(class_1802.DIAMOND_SWORD).size());
        class_3222 respawned = server.method_3760().respawnPlayer(player);
        class_1799 sword = respawned.method_6047();
        assertEquals(class_1802.DIAMOND_SWORD, sword.method_7909());
        // The respawned player holds the sword with soul bound removed and lifesteal 2 kept.
        assertEquals(0, EnchantUtil.getLevel(sword, SOUL_BOUND, world));
        assertEquals(2, EnchantUtil.getLevel(sword, LIFESTEAL, world));
    }

    @Test
    void anArrowIsTrackedOnceAndItsEffectsApplyOnce() {
        hold(enchanted(class_1802.BOW, POISON_ARROWS, 1));
        player.releaseBow(20);
        class_1667 arrow = arrows().get(0);
        ArrowTracker.ArrowInfo info = ArrowTracker.get(arrow.method_5667());
        // Switching to a frost bow and adding the same arrow again leaves the recorded info
        // unchanged, so only the first spawn is recorded.
        hold(enchanted(class_1802.BOW, FROST_ARROWS, 1));
        world.method_8649(arrow);
        assertEquals(info, ArrowTracker.get(arrow.method_5667()));

        class_1430 cow = mob(new class_1430(world), 3, 0.5);
        RangedEventHandler.onArrowHitEntity(arrow, cow, world);
        assertTrue(cow.method_6059(class_1294.field_5899));
        class_1430 second = mob(new class_1430(world), 3, 3.5);
        // A second hit by the same arrow applies no poison.
        RangedEventHandler.onArrowHitEntity(arrow, second, world);
        assertFalse(second.method_6059(class_1294.field_5899));
    }
}
