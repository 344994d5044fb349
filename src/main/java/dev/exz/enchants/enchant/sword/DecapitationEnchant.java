/*
 * Gives a chance for a kill to drop a head item matching the killed entity's type. onKill reads
 * the level through EnchantUtil.getLevel and turns it into a drop chance. It then asks headFor for
 * a stack and spawns that stack as an item entity, with a sound, at the killed entity's position.
 */
package dev.exz.enchants.enchant.sword;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1639;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4836;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

public final class DecapitationEnchant {
    private DecapitationEnchant() {
    }

    public static void onKill(class_3222 player, class_1309 killed, class_3218 world) {
        int lvl = EnchantUtil.getLevel(player.method_6047(), ModEnchantmentKeys.DECAPITATION, world);
        if (lvl <= 0) return;

        // Levels 1 and 2 map to 5% and 10%, and every level of 3 or more falls to the default 20%.
        float chance = switch (lvl) {
            case 1 -> 0.05f;
            case 2 -> 0.10f;
            default -> 0.20f;
        };
        // The roll passes only when it is at or below the chance: at level 2 a roll of 0.07 spawns
        // a head and 0.12 returns.
        if (world.method_8409().method_43057() > chance) return;

        class_1799 head = headFor(killed);
        // Entity types with no matching branch in headFor yield null, so they never drop anything.
        if (head == null || head.method_7960()) return;

        // The item is placed 0.5 above the killed entity's position and given the vector (0, 0.2,
        // 0) before it is added to the world.
        class_1542 drop = new class_1542(world, killed.method_23317(), killed.method_23318() + 0.5, killed.method_23321(), head);
        drop.method_18800(0, 0.2, 0);
        world.method_8649(drop);
        world.method_8396(null, killed.method_24515(), class_3417.field_14709, class_3419.field_15248, 0.5f, 0.8f);
    }

    /**
     * The checks run in order and the first instanceof match picks the item, and each call builds
     * a fresh stack.
     */
    private static class_1799 headFor(class_1309 e) {
        if (e instanceof class_1642) return new class_1799(class_1802.field_8470);
        if (e instanceof class_1613) return new class_1799(class_1802.field_8398);
        if (e instanceof class_1548) return new class_1799(class_1802.field_8681);
        if (e instanceof class_1639) return new class_1799(class_1802.field_8791);
        if (e instanceof class_4836) return new class_1799(class_1802.field_41304);
        // For a player, the head gets the player's profile, which names its owner, before the
        // stack is returned.
        if (e instanceof class_1657 player) {
            class_1799 skull = new class_1799(class_1802.field_8575);
            skull.method_57379(class_9334.field_49617, new class_9296(player.method_7334()));
            return skull;
        }
        return null;
    }
}
