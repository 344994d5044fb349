/*
 * Forwards arrow impacts to RangedEventHandler once the vanilla onEntityHit or onBlockHit body has
 * run, passing the projectile, the world and either the living target or the hit position. Both
 * hooks inject at TAIL, so an early return inside the vanilla method skips them.
 */
package dev.exz.enchants.mixin;

import dev.exz.enchants.event.RangedEventHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class ProjectileMixin {

    @Inject(method = "onEntityHit", at = @At("TAIL"))
    private void exz$onHitEntity(class_3966 hitResult, CallbackInfo ci) {
        class_1665 self = (class_1665)(Object)this;
        if (!(self.method_37908() instanceof class_3218 world)) return;
        // Hits on entities that are not class_1309 instances are ignored, so the handler never
        // receives any other kind of entity.
        if (!(hitResult.method_17782() instanceof class_1309 target)) return;
        RangedEventHandler.onArrowHitEntity(self, target, world);
    }

    @Inject(method = "onBlockHit", at = @At("TAIL"))
    private void exz$onHitBlock(class_3965 hitResult, CallbackInfo ci) {
        class_1665 self = (class_1665)(Object)this;
        if (!(self.method_37908() instanceof class_3218 world)) return;
        RangedEventHandler.onArrowHitBlock(self, hitResult.method_17784(), world);
    }
}
