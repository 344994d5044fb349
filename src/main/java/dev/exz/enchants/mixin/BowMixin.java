package dev.exz.enchants.mixin;

import dev.exz.enchants.enchant.ranged.VolleyEnchant;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts bow release to apply Volley (extra arrows).
 *
 * <p>Target: {@code BowItem.onStoppedUsing(ItemStack, World, LivingEntity, int)}.
 * This fires after the bow has been charged and the arrow has been spawned by the
 * vanilla code.
 *
 * <p>We hook at the {@code TAIL} of {@code onStoppedUsing}, find the just-spawned
 * arrows near the player, and add additional volley arrows.
 */
@Mixin(class_1753.class)
public abstract class BowMixin {

    /**
     * After the player releases the bow, check for Volley and spawn extra arrows.
     */
    @Inject(method = "onStoppedUsing", at = @At("TAIL"))
    private void exz$afterBowShot(
            class_1799 bow,
            class_1937 world,
            class_1309 user,
            int remainingUseTicks,
            CallbackInfo ci) {

        // The client also runs this method; only the server may spawn extra arrows.
        if (world.field_9236) return;
        if (!(user instanceof class_1657 player)) return;
        if (!(world instanceof class_3218 sw)) return;

        int volleyLevel = EnchantUtil.getLevel(bow, ModEnchantmentKeys.VOLLEY, sw);
        // Level comes from the bow stack itself, not from whatever the player holds now.
        if (volleyLevel <= 0) return;

        // Find the arrows spawned by the player (they should be very near the player)
        List<class_1665> recentArrows = sw.method_8390(
                class_1665.class,
                player.method_5829().method_1014(3.0),
                a -> a.method_24921() == player && a.field_6012 <= 2
        );

        // No arrow matched the owner and age test, so no volley is spawned.
        if (recentArrows.isEmpty()) return;

        // Use the first spawned arrow as template
        class_1665 mainArrow = recentArrows.get(0);

        // Spawn volley arrows
        if (mainArrow instanceof class_1667 arrowEntity) {
            VolleyEnchant.spawnExtraArrows(player, sw, arrowEntity, volleyLevel);
        }
    }
}
