package dev.exz.enchants.mixin;

import dev.exz.enchants.enchant.armor.DodgeEnchant;
import dev.exz.enchants.enchant.armor.FeatherEnchant;
import dev.exz.enchants.enchant.armor.FrozenThornsEnchant;
import dev.exz.enchants.enchant.armor.LastStandEnchant;
import dev.exz.enchants.enchant.armor.ReflectionEnchant;
import dev.exz.enchants.enchant.fishing.GrappleEnchant;
import dev.exz.enchants.event.EventHandlers;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.DropTracker;
import dev.exz.enchants.util.EnchantUtil;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into {@code LivingEntity} to:
 * <ul>
 *   <li>Capture HP before damage for Lifesteal calculation</li>
 *   <li>Cancel damage on dodge success</li>
 *   <li>Redirect fall damage to Feather Fall</li>
 *   <li>Apply Last Stand on would-be-fatal hits</li>
 *   <li>Register deaths in {@link DropTracker}</li>
 * </ul>
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /** Stores HP before each damage application for Lifesteal delta detection. */
    @Unique private float exz$hpBefore = -1f;

    // ── Before-damage hooks ───────────────────────────────────────────────

    /**
     * Before the entity takes damage: check Dodge, Feather Fall, Last Stand,
     * and record HP for Lifesteal.
     */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void exz$beforeDamage(class_1282 source, float amount,
                                   CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        // Recorded for every living entity, not only players, so Lifesteal can measure damage
        // dealt to mobs.
        exz$hpBefore = self.method_6032();
        if (source.method_5529() instanceof class_1657 p) {
            // The last player attacker is kept across hits. A later death from a non-player source
            // can then still be credited to that player.
            exz$lastKillerUuid = p.method_5667();
        }

        // Only process for player targets
        if (!(self instanceof class_3222 player)) return;
        if (!(player.method_37908() instanceof class_3218 world)) return;

        // ── Dodge ─────────────────────────────────────────────────────────
        if (DodgeEnchant.tryDodge(player, world)) {
            cir.setReturnValue(false);
            cir.cancel();
            return; // event was consumed by dodge
        }

        // Players marked as protected take no damage
        if (EventHandlers.isProtected(player.method_5667())) {
            cir.setReturnValue(false);
            cir.cancel();
            return;
        }

        // ── Feather Fall (fall damage) ────────────────────────────────────
        if (source.equals(world.method_48963().method_48827())) {
            // Check grapple fall protection
            if (GrappleEnchant.hasFallProtection(player.method_5667(), world.method_8510())) {
                cir.setReturnValue(false);
                cir.cancel();
                return;
            }
            float reduced = FeatherEnchant.reduceFallDamage(player, world, amount);
            if (reduced <= 0) {
                cir.setReturnValue(false);
                cir.cancel();
                return;
            }
            // A partial reduction that the player survives sets health directly and reports damage
            // as dealt. A deadly or unreduced result falls through to Last Stand and the normal
            // damage path.
            if (reduced < amount && player.method_6032() - reduced > 0) {
                // Apply reduced damage directly
                player.method_6033(Math.max(0f, player.method_6032() - reduced));
                cir.setReturnValue(true);
                cir.cancel();
                return;
            }
        }

        // ── Last Stand ────────────────────────────────────────────────────
        int lastStandLevel = LastStandEnchant.getLevel(player, world);
        if (lastStandLevel > 0) {
            float hp = player.method_6032();
            // Triggers only when health starts above 1 and the hit would leave less than 1.
            // Example: 5 HP taking 6 leaves -1, so it triggers; 1 HP taking 6 does not.
            if (hp > 1f && (hp - amount) < 1f && !LastStandEnchant.isOnCooldown(player.method_5667(), world.method_8510())) {
                LastStandEnchant.trigger(player, world, lastStandLevel);
                cir.setReturnValue(false);
                cir.cancel();
                // (cancel the damage entirely — Last Stand fully saves them)
            }
        }

    }

    // ── After-damage hooks ────────────────────────────────────────────────

    @Unique private UUID exz$lastKillerUuid = null;

    /**
     * After damage is applied: handle Lifesteal (heal attacker), Reflection and
     * Frozen Thorns.
     */
    @Inject(method = "damage", at = @At("RETURN"))
    private void exz$afterDamage(class_1282 source, float amount,
                                   CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValue()) return; // only if damage was actually dealt

        class_1309 self = (class_1309) (Object) this;

        // ── Lifesteal: heal attacker by damage dealt ──────────────────────
        if (source.method_5529() instanceof class_1657 attacker
                && attacker.method_37908() instanceof class_3218 sw) {
            class_1799 weapon = attacker.method_6047();
            int lifestealLevel = EnchantUtil.getLevel(weapon, ModEnchantmentKeys.LIFESTEAL, sw);
            if (lifestealLevel > 0) {
                float hpAfter = self.method_6032();
                // Heals by the health actually lost, floored at 0. Example: 10 HP before, 4 after,
                // heals 6.
                float actual = Math.max(0f, exz$hpBefore - hpAfter);
                if (actual > 0) {
                    attacker.method_6025(actual);
                }
            }
        }

        // ── Reflection / Frozen Thorns on melee hits against players ──────
        if (self instanceof class_1657 defender
                && defender.method_37908() instanceof class_3218 sw
                && source.method_5529() instanceof class_1309 attacker
                && !(source.method_5526() instanceof class_1676)) {

            ReflectionEnchant.onPlayerHit(defender, attacker, amount, sw);
            FrozenThornsEnchant.onPlayerHit(defender, attacker, amount, sw);
        }
    }

    // ── Death tracking ────────────────────────────────────────────────────

    @Inject(method = "onDeath", at = @At("HEAD"))
    private void exz$onDeath(class_1282 source, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Record the death position and the last player attacker
        UUID killerId = null;
        if (source.method_5529() instanceof class_1657 p) {
            killerId = p.method_5667();
        } else if (exz$lastKillerUuid != null) {
            killerId = exz$lastKillerUuid;
        }
        if (killerId != null) {
            // No DropTracker entry is written when no player dealt damage to this entity.
            DropTracker.registerDeath(self.method_23317(), self.method_23318(), self.method_23321(), killerId);
        }
    }
}
