package dev.exz.enchants.mixin;

import dev.exz.enchants.enchant.tool.GreaterFortuneEnchant;
import dev.exz.enchants.enchant.tool.SmeltingTouchEnchant;
import dev.exz.enchants.enchant.tool.TelekinesisEnchant;
import dev.exz.enchants.enchant.universal.CurseOfGreedEnchant;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts block drop generation to apply:
 * <ul>
 *   <li>Smelting Touch — smelts item drops</li>
 *   <li>Greater Fortune — adds extra ore drops</li>
 *   <li>Telekinesis — sends drops directly to player inventory</li>
 *   <li>Curse of Greed — filters drops</li>
 * </ul>
 *
 * <p>Target: {@code Block.getDroppedStacks(BlockState, ServerWorld, BlockPos,
 * BlockEntity, Entity, ItemStack)}.
 */
@Mixin(class_2248.class)
public abstract class BlockMixin {

    /**
     * Intercepts the final list of dropped stacks before they are spawned.
     * Applies all block-drop enchant effects and, if Telekinesis is active,
     * inserts items directly into the player's inventory (returning any overflow).
     */
    @Inject(
        method = "getDroppedStacks(Lnet/minecraft/block/BlockState;" +
                  "Lnet/minecraft/server/world/ServerWorld;" +
                  "Lnet/minecraft/util/math/BlockPos;" +
                  "Lnet/minecraft/block/entity/BlockEntity;" +
                  "Lnet/minecraft/entity/Entity;" +
                  "Lnet/minecraft/item/ItemStack;)Ljava/util/List;",
        at = @At("RETURN"),
        cancellable = true)
    private static void exz$modifyDrops(
            class_2680 state,
            class_3218 world,
            class_2338 pos,
            class_2586 blockEntity,
            class_1297 entity,
            class_1799 tool,
            CallbackInfoReturnable<List<class_1799>> cir) {

        // Only modify drops if a player destroyed the block
        if (!(entity instanceof class_3222 player)) return;

        // A null or empty drop list is returned unchanged, with no enchant applied and no
        // inventory insert.
        List<class_1799> drops = cir.getReturnValue();
        if (drops == null || drops.isEmpty()) return;

        // ── Smelting Touch ────────────────────────────────────────────────
        if (SmeltingTouchEnchant.hasEnchant(player, world)) {
            // Smelting runs first so Greater Fortune and Curse of Greed act on the smelted items.
            drops = SmeltingTouchEnchant.smeltDrops(drops, world);
        }

        // ── Greater Fortune ───────────────────────────────────────────────
        int greaterFortuneLevel = GreaterFortuneEnchant.getLevel(player, world);
        // Whether the block counts as ore is read from the broken block's state, not from the
        // drops, which may be smelted by now.
        if (greaterFortuneLevel > 0 && GreaterFortuneEnchant.isOre(state)) {
            drops = GreaterFortuneEnchant.addBonusDrops(drops, greaterFortuneLevel);
        }

        // ── Curse of Greed ────────────────────────────────────────────────
        int greedLevel = CurseOfGreedEnchant.getLevel(player, world);
        // Only the sign of the level matters here; filterDrops is not given the level.
        if (greedLevel > 0) {
            // Runs after the bonus drops are added, so the filter also covers them.
            drops = CurseOfGreedEnchant.filterDrops(drops, world, pos);
        }

        // ── Telekinesis (send drops to inventory; return leftovers) ───────
        if (TelekinesisEnchant.hasEnchant(player, world)) {
            // Telekinesis goes last so the inventory gets the final list. Whatever does not fit
            // becomes the return value and drops as usual.
            List<class_1799> overflow = TelekinesisEnchant.insertIntoInventory(player, drops);
            cir.setReturnValue(overflow);
        } else {
            cir.setReturnValue(drops);
        }
    }
}
