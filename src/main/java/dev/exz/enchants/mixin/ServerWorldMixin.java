/*
 * Tags entities as they are spawned into the world, before the vanilla spawn logic runs. Item
 * drops and experience orbs near a recorded death get that death's killer UUID and death id
 * through DropTracker. Arrows owned by a server player get a record in ArrowTracker, keyed by the
 * arrow's UUID and built from the enchantment levels of the bow or crossbow that player holds.
 */
package dev.exz.enchants.mixin;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.ArrowTracker;
import dev.exz.enchants.util.DropTracker;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1665;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin {

    @Inject(method = "spawnEntity", at = @At("HEAD"))
    private void exz$onSpawnEntity(class_1297 entity,
                                   CallbackInfoReturnable<Boolean> cir) {
        class_3218 world = (class_3218)(Object)this;

        // -- Magnet: tag item drops + experience orbs --
        if (entity instanceof class_1542 item) {
            // Looks for a death record within a distance of 4.0 of the drop's position; with no
            // match the item or orb spawns untagged.
            DropTracker.DeathInfo d = DropTracker.findNear(item.method_23317(), item.method_23318(), item.method_23321(), 4.0);
            if (d != null) DropTracker.tagItem(item, d.killerUuid, d.deathId);
        } else if (entity instanceof class_1303 orb) {
            DropTracker.DeathInfo d = DropTracker.findNear(orb.method_23317(), orb.method_23318(), orb.method_23321(), 4.0);
            if (d != null) DropTracker.tagXp(orb, d.killerUuid, d.deathId);
        }

        // -- Bow enchants: tag spawned arrows shot by a player --
        if (entity instanceof class_1665 arrow) {
            // Only player-owned arrows are considered; the held bow or crossbow decides the tags.
            var owner = arrow.method_24921();
            if (owner instanceof class_3222 player) {
                // An arrow with no owner, or with an owner that is not a class_3222, is left
                // untouched.
                tagArrowFromWeapon(arrow, player, world);
            }
        }
    }

    /**
     * The main hand is checked first, so with a bow in the main hand and a crossbow in the off
     * hand the main-hand bow's levels are used; if neither hand holds one, nothing is tagged.
     */
    private static void tagArrowFromWeapon(class_1665 arrow, class_3222 player, class_3218 world) {
        class_1799 main = player.method_6047();
        class_1799 off  = player.method_6079();
        class_1799 weapon = null;
        if (main.method_7909() instanceof class_1753
                || main.method_7909() instanceof class_1764) weapon = main;
        else if (off.method_7909() instanceof class_1753
                || off.method_7909() instanceof class_1764) weapon = off;
        if (weapon == null) return;

        // Pre-existing trackers win over new ones (keeps each arrow one-track).
        if (ArrowTracker.get(arrow.method_5667()) != null) return;

        int homing      = EnchantUtil.getLevel(weapon, ModEnchantmentKeys.HOMING,           world);
        int explosive   = EnchantUtil.getLevel(weapon, ModEnchantmentKeys.EXPLOSIVE_ARROWS, world);
        int poison      = EnchantUtil.getLevel(weapon, ModEnchantmentKeys.POISON_ARROWS,    world);
        int frost       = EnchantUtil.getLevel(weapon, ModEnchantmentKeys.FROST_ARROWS,     world);
        int ender       = EnchantUtil.getLevel(weapon, ModEnchantmentKeys.ENDER_SHOT,       world);
        int volley      = EnchantUtil.getLevel(weapon, ModEnchantmentKeys.VOLLEY,           world);
        // Volley counts toward this sum, so a weapon carrying only Volley still gets a record. The
        // record is built from the homing, explosive, poison, frost and ender levels plus the
        // player's UUID and method_5715() as they are at spawn time.
        if (homing + explosive + poison + frost + ender + volley == 0) return;

        ArrowTracker.tag(arrow.method_5667(),
                new ArrowTracker.ArrowInfo(player.method_5667(),
                        homing, explosive, poison, frost, ender, player.method_5715()));
    }
}
