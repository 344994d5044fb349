/*
 * Brakes fast horizontal movement of a player each tick. It uses the higher level found on two
 * armor slots, along with the threshold and damping factors from the config.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1304;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 坚韧附魔。
 * 水平速度超过阈值时对横向速度施加阻力。
 */
public final class SteadfastEnchant {
    private SteadfastEnchant() {}

    public static void tick(class_3222 player, class_3218 world) {
        int chest = EnchantUtil.getLevelFromSlot(player, class_1304.field_6174, ModEnchantmentKeys.STEADFAST, world);
        int boots = EnchantUtil.getLevelFromSlot(player, class_1304.field_6166, ModEnchantmentKeys.STEADFAST, world);
        int lvl = Math.max(chest, boots);
        if (lvl <= 0) return;

        // 计算 XZ 平面速度平方（忽略上下方向的移动）
        class_243 vel = player.method_18798();
        double hSq = vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350;
        // Example: velocity (0.3, y, 0.1) gives 0.09 + 0.01 = 0.10, which is above 0.04, so level
        // 1 sets it to (0.15, y, 0.05). Vertical speed is never changed.
        if (hSq > ConfigHolder.get().armor.steadfastThresholdSq) {
            double damp = (lvl == 1) ? ConfigHolder.get().armor.steadfastDamp1 : ConfigHolder.get().armor.steadfastDamp2;
            player.method_18800(vel.field_1352 * damp, vel.field_1351, vel.field_1350 * damp);
            player.field_6037 = true; // 强制同步速度到客户端
        }
    }
}
