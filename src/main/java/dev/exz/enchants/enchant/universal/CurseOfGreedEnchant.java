/*
 * Reads the curse level from the player's method_6047 stack and, separately, thins a list of
 * drops. filterDrops never checks that level itself. It rolls once per entry, keeps the survivors
 * in a new list and marks each removed drop with particles at the block's center.
 */
package dev.exz.enchants.enchant.universal;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.DebugLog;
import dev.exz.enchants.util.EnchantUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

/** Curse of Greed: 25% chance to lose each drop. */
public final class CurseOfGreedEnchant {
    private CurseOfGreedEnchant() {}

    public static int getLevel(class_1657 player, class_3218 world) {
        return EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.CURSE_OF_GREED, world);
    }

    public static List<class_1799> filterDrops(List<class_1799> drops, class_3218 world, class_2338 pos) {
        List<class_1799> result = new ArrayList<>();
        int removed = 0;
        for (class_1799 drop : drops) {
            // Each drop gets its own independent roll, and any roll below 0.25f removes it, so
            // from four drops anywhere between zero and four can vanish.
            if (world.method_8409().method_43057() < 0.25f) {
                removed++;
                world.method_65096(class_2398.field_11249, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.01);
            } else {
                result.add(drop);
            }
        }
        if (removed > 0) DebugLog.log("Curse of Greed removed {} drops", removed);
        return result;
    }
}
