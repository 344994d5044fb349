package dev.exz.enchants.mixin;

import dev.exz.enchants.enchant.fishing.DoubleCatchEnchant;
import dev.exz.enchants.enchant.fishing.GrappleEnchant;
import dev.exz.enchants.util.GrappleTracker;

import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds grapple hook functionality to the FishingBobberEntity.
 *
 * <p>When a bobber is thrown with Grapple enchant:
 * <ul>
 *   <li>On every tick, checks if the bobber's velocity is near zero</li>
 *   <li>When it becomes stationary (velocity ≈ 0), locks the position as
 *       the hook point and begins listening for "use" (right-click) to retract</li>
 * </ul>
 */
@Mixin(class_1536.class)
public abstract class FishingBobberMixin {

    @Shadow
    public abstract class_1657 method_6947();

    /** Whether the grapple hook point has already been set this flight. */
    @Unique
    private boolean exz$grappleSet = false;

    /** Tick counter to delay hook detection after spawn. */
    @Unique
    private int exz$tickCount = 0;

    /** Consecutive ticks where velocity is near zero (stuck in block). */
    @Unique
    private int exz$stoppedFor = 0;

    /**
     * Each tick, check if the bobber is stationary and if Grapple is active.
     * Sets the hook point when the bobber becomes stuck in a block.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void exz$tick(CallbackInfo ci) {
        // Counts every tick from spawn, whether or not Grapple is active.
        exz$tickCount++;

        // Wait a few ticks before checking (avoids false positive on spawn)
        if (exz$tickCount < 5) return;
        // The hook point is set at most once per bobber entity.
        if (exz$grappleSet) return;

        class_1657 owner = method_6947();
        if (!(owner instanceof class_3222 sp)) return;
        if (!(owner.method_37908() instanceof class_3218 world)) return;

        int level = GrappleEnchant.getLevel(sp, world);
        if (level <= 0) return;

        class_1536 self = (class_1536) (Object) this;

        // Water resets the streak, so a floating bobber never counts as stuck.
        if (self.method_5799()) {
            // Floating in water, not stuck in a block
            exz$stoppedFor = 0;
            return;
        }

        class_243 vel = self.method_18798();
        // Horizontal test is on the squared speed. Example: x and z of 0.02 give 0.0004 + 0.0004 =
        // 0.0008, which counts as stopped.
        boolean stopped = vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350 < 0.001
                && Math.abs(vel.field_1351) < 0.05;

        if (stopped) {
            exz$stoppedFor++;
        } else {
            exz$stoppedFor = 0;
        }

        // After 3 stationary ticks, consider the bobber stuck in a block
        if (exz$stoppedFor >= 3) {
            class_243 hitPos = self.method_19538();
            // Lock above the block face (Y+1)
            GrappleEnchant.onHookLanded(sp,
                    new class_243(hitPos.field_1352, hitPos.field_1351 + 1.0, hitPos.field_1350),
                    world, level);
            // Set after onHookLanded so a repeat can only come from a new bobber.
            exz$grappleSet = true;
        }
    }

    /**
     * Intercept the use() call (right-click to retract rod).
     * If grapple hook is set for this player, pull them instead of just retracting.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void exz$onUse(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        class_1657 owner = method_6947();
        if (!(owner instanceof class_3222 sp)) return;
        if (!(owner.method_37908() instanceof class_3218 world)) return;

        // Without a recorded hook point, retracting works as normal.
        if (GrappleTracker.getHookPoint(sp.method_5667()) == null) return;

        boolean pulled = GrappleEnchant.tryGrapple(sp, world);
        if (pulled) {
            // Remove the bobber as we've been pulled
            ((class_1536) (Object) this).method_31472();
            // Return value 0 means the Double Catch hook, which skips any result but 1, gives no
            // bonus for a grapple pull.
            cir.setReturnValue(0);
            cir.cancel();
        }
        // If tryGrapple returns false, let normal retract proceed
    }

    // ── Double Catch ──────────────────────────────────────────────────────

    /**
     * After a successful fishing catch (usedCount 1 means a fish was caught; 2 is a bobber in
     * the ground, 3 and 5 a hooked entity), roll for Double Catch and give the player bonus
     * experience and an extra item.
     */
    @Inject(method = "use", at = @At("RETURN"))
    private void exz$doubleCatch(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        // The use result doubles as the catch signal and, below, as the bonus amount.
        int usedCount = cir.getReturnValue();
        if (usedCount != 1) return; // no fish was caught

        class_1657 owner = method_6947();
        if (!(owner instanceof class_3222 sp)) return;
        if (!(owner.method_37908() instanceof class_3218 world)) return;

        int level = DoubleCatchEnchant.getLevel(sp, world);
        if (level <= 0) return;

        // Rolls above getChance(level) give nothing, so the chance of a bonus grows as that value
        // rises.
        if (world.method_8409().method_43057() > DoubleCatchEnchant.getChance(level)) return;

        // Bonus experience equal to the use result
        sp.method_7255(usedCount);

        // Drop a bonus item just above the player
        class_1542 bonus = new class_1542(
                world, sp.method_23317(), sp.method_23318() + 0.5, sp.method_23321(),
                new class_1799(class_1802.field_8429));
        // Small upward push so the item pops up above the player.
        bonus.method_18800(0.0, 0.2, 0.0);
        world.method_8649(bonus);
    }
}
