/*
 * Scales the experience passed to addExperience by the Wisdom level on the main-hand item,
 * rewriting the argument at HEAD so the vanilla body only ever sees the scaled amount.
 */
package dev.exz.enchants.mixin;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    /**
     * Wisdom: multiply experience gained while the enchanted item is held in main hand.
     * Hooks {@code addExperience(int)}.
     * <p>Multiplier: I&nbsp;1.25&times;, II&nbsp;1.5&times;, III&nbsp;2.0&times;.
     */
    @ModifyVariable(method = "addExperience", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private int exz$wisdom(int xp) {
        class_3222 self = (class_3222)(Object)this;
        int lvl = EnchantUtil.getLevel(self.method_6047(),
                ModEnchantmentKeys.WISDOM, self.method_51469());
        if (lvl <= 0) return xp;
        float mult = switch (lvl) {
            case 1 -> 1.25F;
            case 2 -> 1.5F;
            default -> 2.0F;
        };
        return Math.round(xp * mult);
    }
}
