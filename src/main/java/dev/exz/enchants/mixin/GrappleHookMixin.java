/*
 * On a projectile's block hit, acts only for a fishing bobber whose owner is a server player with
 * Grapple level above zero and no hook point in GrappleTracker yet. It then builds an anchor point
 * from the struck block and face and passes it to GrappleEnchant.onHookLanded. The hook runs at
 * HEAD, before the projectile's own block-hit handling.
 */
package dev.exz.enchants.mixin;

import dev.exz.enchants.enchant.fishing.GrappleEnchant;
import dev.exz.enchants.util.GrappleTracker;

import net.minecraft.class_1536;
import net.minecraft.class_1676;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sets the grapple hook point when a fishing bobber hits a block.
 *
 * <p>Hooks the block hit of every projectile, but only acts for fishing
 * bobbers whose owner has Grapple active and no hook point set yet.</p>
 */
@Mixin(class_1676.class)
public abstract class GrappleHookMixin {

    @Inject(method = "onBlockHit", at = @At("HEAD"))
    private void exz$onAnyProjectileBlockHit(class_3965 hitResult, CallbackInfo ci) {
        class_1676 self = (class_1676) (Object) this;

        // The mixin targets the projectile base class, so every projectile subclass reaches this
        // point; anything other than a bobber leaves here.
        if (!(self instanceof class_1536 bobber)) return;

        if (!(bobber.method_6947() instanceof class_3222 player)) return;
        if (!(player.method_37908() instanceof class_3218 world)) return;

        int level = GrappleEnchant.getLevel(player, world);
        if (level <= 0) return;

        // Only trigger once per flight
        if (GrappleTracker.getHookPoint(player.method_5667()) != null) return;

        class_2338 pos = hitResult.method_17777();
        class_2350 side = hitResult.method_17780();

        class_243 hitPoint;
        // Five faces anchor one block above the struck block's centre, field_11033 anchors at its
        // base, and any other face uses the raw hit location. For a block at (10, 64, -3) that
        // gives (10.5, 65.0, -2.5), or (10.5, 64.0, -2.5) for field_11033.
        switch (side) {
            case field_11036 -> hitPoint = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
            case field_11043 -> hitPoint = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
            case field_11035 -> hitPoint = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
            case field_11034 -> hitPoint = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
            case field_11039 -> hitPoint = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
            case field_11033 -> hitPoint = new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
            default          -> hitPoint = hitResult.method_17784();
        }

        GrappleEnchant.onHookLanded(player, hitPoint, world, level);
    }
}
