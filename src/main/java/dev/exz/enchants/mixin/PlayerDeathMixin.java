package dev.exz.enchants.mixin;

import dev.exz.enchants.enchant.universal.SoulBoundEnchant;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The map is static and private, so one map serves every player and only this class touches it.
 * The UUID links the dying instance to the new one that copyFrom fills.
 */
@Mixin(class_3222.class)
public abstract class PlayerDeathMixin {

    /** Carries extracted Soul Bound items from onDeath to copyFrom, keyed by player UUID. */
    private static final Map<UUID, List<class_1799>> SAVED_ITEMS = new ConcurrentHashMap<>();

    // -- runs at the head of onDeath --
    @Inject(method = "onDeath", at = @At("HEAD"))
    private void exz$beforeDeath(class_1282 source, CallbackInfo ci) {
        class_3222 self = (class_3222)(Object)this;
        // Items are extracted only in a class_3218 world; in any other world nothing is removed or
        // stored.
        if (!(self.method_37908() instanceof class_3218 world)) return;
        List<class_1799> saved = SoulBoundEnchant.extractSoulBoundItems(self, world);
        // An empty list is never stored, so copyFrom finds no entry. A second death before
        // copyFrom replaces the earlier list.
        if (!saved.isEmpty()) {
            SAVED_ITEMS.put(self.method_5667(), saved);
        }
    }

    // -- runs at the tail of copyFrom on the new player instance --
    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void exz$afterRespawn(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        class_3222 self = (class_3222)(Object)this;
        // An entry exists only if onDeath stored items for the old player; the first
        // copyFrom call that finds it consumes it and restores the items.
        List<class_1799> saved = SAVED_ITEMS.remove(oldPlayer.method_5667());
        if (saved != null && !saved.isEmpty()) {
            SoulBoundEnchant.restoreItems(self, saved);
        }
    }
}
