/*
 * Sends a share of the damage a player takes back to the attacker, based on the chest-slot level,
 * with a small particle burst at the attacker.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

/**
 * 反甲附魔。
 * 玩家受击后，将一定比例的伤害反弹给攻击者。
 * Lv.1 反弹10%，Lv.2 反弹20%，Lv.3 反弹30%。
 */
public final class ReflectionEnchant {
    private ReflectionEnchant() {}

    /**
     * 玩家受击后触发：将 amount * 百分比的伤害反弹给攻击者。
     */
    public static void onPlayerHit(class_1657 victim, class_1309 attacker, float amount, class_3218 sw) {
        int lvl = EnchantUtil.getLevelFromSlot(victim, class_1304.field_6174, ModEnchantmentKeys.REFLECTION, sw);
        if (lvl <= 0) return;

        // 计算反弹比例：按等级增长10%/20%/30%
        float pct = switch (lvl) {
            case 1 -> 0.1F;
            case 2 -> 0.2F;
            default -> 0.3F;
        };

        // For 10 damage at level 2 this reflects 2.0. Zero or negative incoming damage reflects
        // nothing and skips the particles. The damage source is built with the victim as its
        // argument.
        float reflected = amount * pct;
        if (reflected <= 0.0F) return;

        // 对攻击者造成反弹伤害
        attacker.method_64397(sw, sw.method_48963().method_48818(victim), reflected);

        // 粒子反馈
        sw.method_65096(class_2398.field_11209,
                attacker.method_23317(), attacker.method_23323(0.6), attacker.method_23321(),
                6, 0.2, 0.3, 0.2, 0.02);
    }
}
