/*
 * Looks up the level of one enchantment, identified by a class_5321 key, on an item stack or on
 * whatever an entity holds in a given slot.
 */
package dev.exz.enchants.util;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/** Reads enchant levels from items by registry key. */
public final class EnchantUtil {

    private EnchantUtil() {}

    public static int getLevel(class_1799 stack, class_5321<class_1887> key, class_3218 world) {
        // Null or empty stacks report level 0.
        if (stack == null || stack.method_7960()) return 0;
        // Reads the stack's class_9304 component, passing class_9304.field_49385 as the second
        // argument to method_57825.
        class_9304 comp = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
        for (var entry : comp.method_57534()) {
            // The first entry matching the key decides the result; 0 is returned when none
            // matches.
            if (entry.method_40225(key)) {
                return comp.method_57536(entry);
            }
        }
        return 0;
    }

    public static int getLevelFromSlot(class_1309 entity, class_1304 slot,
                                       class_5321<class_1887> key, class_3218 world) {
        // Fetches the slot's stack with method_6118 and reuses getLevel, so the same zero rules
        // apply.
        return getLevel(entity.method_6118(slot), key, world);
    }
}
