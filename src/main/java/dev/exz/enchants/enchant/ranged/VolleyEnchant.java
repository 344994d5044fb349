package dev.exz.enchants.enchant.ranged;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Volley — shooting fires extra arrows in a spread fan.
 * L1: +2 arrows (10° spread), L2: +4 arrows (15° spread), L3: +6 arrows (20° spread).
 * The original arrow is left untouched; extras deal 60% of its damage.
 */
public final class VolleyEnchant {
    private VolleyEnchant() {}

    /**
     * Only the main hand is checked, unlike the fishing enchants.
     */
    public static int getLevel(class_1657 player, class_3218 world) {
        return EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.VOLLEY, world);
    }

    /**
     * Spawns extra arrows around the real arrow.
     */
    public static void spawnExtraArrows(class_1657 player, class_3218 world, class_1667 original, int level) {
        // Level 1 = 2 arrows, level 2 = 4, level 3 = 6.
        int arrowCount = switch (level) {
            case 1 -> 2;
            case 2 -> 4;
            default -> 6;
        };
        float spreadDeg = switch (level) {
            case 1 -> 10f;
            case 2 -> 15f;
            default -> 20f;
        };

        // Base the spread on the original arrow's velocity.
        class_243 velocity = original.method_18798();
        double speed = velocity.method_1033();
        // Too slow to give a usable direction, so no extras are spawned.
        if (speed < 0.1) return;

        for (int index = 0; index < arrowCount; index++) {
            // Arrows come in mirrored pairs whose angles are multiples of spreadDeg / (arrowCount
            // / 2). The outermost pair sits at ±spreadDeg. Level 2 gives +7.5, -7.5, +15, -15. No
            // extra uses 0°, so none overlaps the original.
            float angle = spreadDeg * ((index / 2 + 1) * (index % 2 == 0 ? 1.0f : -1.0f)) / (arrowCount / 2f);
            double radians = Math.toRadians(angle);
            // Rotate velocity around Y axis by angle.
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
            // This is a rotation about the vertical axis. The vertical velocity is passed through
            // unchanged.
            double newX = velocity.field_1352 * cos - velocity.field_1350 * sin;
            double newZ = velocity.field_1352 * sin + velocity.field_1350 * cos;

            class_1667 arrow = new class_1667(world, player, class_1799.field_8037, null);
            // Extras start at the original arrow's position, not at the shooter.
            arrow.method_5814(original.method_23317(), original.method_23318(), original.method_23321());
            // Uses the original's speed with zero divergence, so the fan angles are exact.
            arrow.method_7485(newX, velocity.field_1351, newZ, (float) speed, 0.0f);
            arrow.method_7438(original.method_7448() * 0.6);
            arrow.field_7572 = class_1665.class_1666.field_7592;
            arrow.method_7439(original.method_7443());

            world.method_8649(arrow);
        }
    }
}
