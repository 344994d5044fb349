/*
 * Punishes an attacker after the player is hit, using the level on the chest slot. It applies a
 * slowing effect, adds 1 point of damage at level 2 and above, and shows freeze particles around
 * the attacker.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

/**
 * 冰霜反刺附魔。
 * 玩家受击时，对攻击者施加缓慢效果和冰冻粒子特效。
 * Lv.1：缓慢（持续2秒）
 * Lv.2：缓慢II（持续3秒）+ 1 点冰冻伤害
 */
public final class FrozenThornsEnchant {
    private FrozenThornsEnchant() {}

    /**
     * 玩家受击后触发：给攻击者施加负面效果。
     */
    public static void onPlayerHit(class_1657 victim, class_1309 attacker, float amount, class_3218 sw) {
        // 检查装备位（胸甲）的冰霜反刺等级
        int lvl = EnchantUtil.getLevelFromSlot(victim, class_1304.field_6174, ModEnchantmentKeys.FROZEN_THORNS, sw);
        if (lvl <= 0) return;

        // 按等级确定效果参数：持续时间（tick）和放大等级
        int dur = (lvl == 1) ? 40 : 60;
        int amp = (lvl == 1) ? 0 : 1;
        attacker.method_6092(new class_1293(class_1294.field_5909, dur, amp));

        // 等级2额外造成冰冻伤害
        if (lvl >= 2) {
            attacker.method_64397(sw, sw.method_48963().method_48836(), 1.0F);
        }

        // 播放冰冻粒子特效
        sw.method_65096(class_2398.field_28013,
                attacker.method_23317(), attacker.method_23323(0.5), attacker.method_23321(),
                12, 0.25, 0.3, 0.25, 0.03);
    }
}
