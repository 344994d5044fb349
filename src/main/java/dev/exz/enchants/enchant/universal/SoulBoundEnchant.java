/*
 * Takes every stack carrying the enchantment out of a player's inventory and later hands those
 * stacks back. extractSoulBoundItems copies each matching stack, strips the enchantment from the
 * copy through removeSoulBound, clears the slot and returns the copies. restoreItems gives that
 * list back, so the restored stacks no longer carry the enchantment.
 */
package dev.exz.enchants.enchant.universal;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.DebugLog;
import dev.exz.enchants.util.EnchantUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/** Soul Bound: items with this enchant are saved on death and restored. */
public final class SoulBoundEnchant {
    private SoulBoundEnchant() {}

    public static List<class_1799> extractSoulBoundItems(class_3222 player, class_3218 world) {
        List<class_1799> saved = new ArrayList<>();

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960()) continue;
            int level = EnchantUtil.getLevel(stack, ModEnchantmentKeys.SOUL_BOUND, world);
            if (level > 0) {
                // The copy, not the slot's own stack, is stripped and saved, and the slot is then
                // overwritten with class_1799.field_8037.
                class_1799 copy = stack.method_7972();
                removeSoulBound(copy);
                saved.add(copy);
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }

        if (!saved.isEmpty()) {
            DebugLog.log("Soul Bound saved {} item(s) for {}", saved.size(), player.method_5477().getString());
        }
        return saved;
    }

    public static void restoreItems(class_3222 player, List<class_1799> items) {
        for (class_1799 item : items) {
            // Whenever method_7394 returns false for an item, that item is passed to method_7328
            // instead.
            if (!player.method_31548().method_7394(item)) {
                player.method_7328(item, false);
            }
        }
        if (!items.isEmpty()) DebugLog.log("Soul Bound restored {} item(s) for {}", items.size(), player.method_5477().getString());
    }

    private static void removeSoulBound(class_1799 stack) {
        // Rebuilds the component from an empty builder, copying every entry except this
        // enchantment, then sets it back, so other enchantments keep their levels.
        class_9304 comp = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        for (class_6880<class_1887> entry : comp.method_57534()) {
            if (!entry.method_40225(ModEnchantmentKeys.SOUL_BOUND)) {
                builder.method_57550(entry, comp.method_57536(entry));
            }
        }
        stack.method_57379(class_9334.field_49633, builder.method_57549());
    }
}
