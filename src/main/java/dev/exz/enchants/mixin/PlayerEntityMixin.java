package dev.exz.enchants.mixin;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    /**
     * True Strike: rescale critical hit damage &ndash; 1.75&times; at I, 2.0&times; at II and above.
     * Modifies the first float local stored in {@code attack}.
     */
    @ModifyVariable(method = "attack", at = @At(value = "STORE", ordinal = 0), ordinal = 0)
    private float exz$trueStrike(float damage) {
        class_1657 self = (class_1657)(Object)this;
        // Damage is rescaled only in a class_3218 world; otherwise it passes through unchanged.
        if (!(self.method_37908() instanceof class_3218 sw)) return damage;

        var stack = self.method_6047();
        int lvl = EnchantUtil.getLevel(stack, ModEnchantmentKeys.TRUE_STRIKE, sw);
        if (lvl <= 0) return damage;

        // Only apply on vanilla critical conditions.
        boolean isCrit = self.field_6017 > 0.0F && !self.method_24828()
                && !self.method_6101() && !self.method_5799()
                && !self.method_6059(class_1294.field_5919)
                && !self.method_5765()
                && !self.method_5624() && self.method_7261(0.5F) > 0.9F;
        if (!isCrit) return damage;

        // Undo the 1.5&times; crit factor, then apply ours.
        float base = damage / 1.5F;
        float mult = lvl == 1 ? 1.75F : 2.0F;
        return base * mult;
    }
}
