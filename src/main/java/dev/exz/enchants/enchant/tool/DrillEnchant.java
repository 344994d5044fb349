/*
 * Breaks a block volume next to a mined block, reaching away from the player along the strongest
 * axis of method_5720. onBlockBroken picks a direction with getPlayerFacing and walks a 3x3
 * cross-section for each of level depth steps, using offset to place each cell. It calls
 * method_8651 on each cell that passes the state checks. A static processing flag, exposed through
 * isProcessing, makes any nested call during that loop return at once, so breaks the loop causes
 * don't start another drill.
 */
package dev.exz.enchants.enchant.tool;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class DrillEnchant {

    private DrillEnchant() {
    }

    /**
     * Static, so it is shared by all callers; it is true only while onBlockBroken's loop runs.
     */
    private static boolean processing = false;

    public static int getLevel(class_1657 player, class_3218 world) {
        return EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.DRILL, world);
    }

    public static boolean isProcessing() {
        return processing;
    }

    public static void onBlockBroken(class_1657 player, class_3218 world, class_2338 origin, class_2680 originState, int level) {
        if (processing) return;
        if (player.method_5715()) return;

        class_2350 facing = getPlayerFacing(player);
        class_2350.class_2351 axis = facing.method_10166();
        // sign is +1 for field_11056 and -1 otherwise, so depth steps move in the direction faced.
        int sign = facing.method_10171() == class_2350.class_2352.field_11056 ? 1 : -1;

        processing = true;
        try {
            class_1799 tool = player.method_6047();

            // d runs from 0 to level-1 and a, b each cover -1..1, so level 2 visits 2*9-1 = 17
            // cells once the skip below leaves out the origin itself.
            for (int d = 0; d < level; d++) {
                for (int a = -1; a <= 1; a++) {
                    for (int b = -1; b <= 1; b++) {
                        if (d == 0 && a == 0 && b == 0) continue;

                        class_2338 pos = offset(origin, axis, sign, d, a, b);
                        class_2680 st = world.method_8320(pos);
                        if (st.method_26215()) continue;
                        if (st.method_27852(class_2246.field_9987)) continue;
                        // A negative method_26214 value skips the cell, the same as the two checks
                        // above.
                        if (st.method_26214(world, pos) < 0) continue;

                        world.method_8651(pos, true, player);
                        // Damage is applied only to a non-empty tool held by a class_3222. Once
                        // the stack empties the method returns, and finally still clears the flag.
                        if (!tool.method_7960() && player instanceof class_3222 sp) {
                            tool.method_7956(1, world, sp, item -> {});
                            if (tool.method_7960()) return;
                        }
                    }
                }
            }
        } finally {
            processing = false;
        }
    }

    private static class_2350 getPlayerFacing(class_1657 player) {
        class_243 look = player.method_5720();
        double ax = Math.abs(look.field_1352);
        double ay = Math.abs(look.field_1351);
        double az = Math.abs(look.field_1350);
        // The largest absolute component wins. When x and z tie, z is chosen, and y wins only when
        // it is strictly larger than both. For example, look (0.5, -0.8, 0.3) gives field_11033.
        if (ay > ax && ay > az) {
            return look.field_1351 > 0 ? class_2350.field_11036 : class_2350.field_11033;
        } else if (ax > az) {
            return look.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039;
        } else {
            return look.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043;
        }
    }

    private static class_2338 offset(class_2338 o, class_2350.class_2351 ax, int sign, int d, int a, int b) {
        // The depth offset goes on the facing axis and a, b fill the other two. For example,
        // field_11052 with d=1 and sign=-1 maps to (a, -1, b).
        return switch (ax) {
            case field_11048 -> o.method_10069(d * sign, a, b);
            case field_11052 -> o.method_10069(a, d * sign, b);
            case field_11051 -> o.method_10069(a, b, d * sign);
        };
    }
}
