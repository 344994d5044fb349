/*
 * Applies the featherweight level from one armor slot in two ways. tick() keeps a jump-strength
 * attribute modifier in line with the current level, and reduceFallDamage() subtracts a flat
 * amount from incoming fall damage. Both read the level the same way, so both effects stop as soon
 * as the item leaves the slot.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.ExzEnchantsMod;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * 轻羽附魔。
 * 双重效果：提升跳跃高度 + 降低摔落伤害。
 * 跳跃提升修改玩家的跳跃力实体属性（ADD_VALUE 模式）。
 */
public final class FeatherEnchant {
    private FeatherEnchant() {}

    /** 轻羽跳跃提升的属性修改器 ID（使用命名空间隔离，避免与其他模组冲突） */
    private static final class_2960 MODIFIER_ID = class_2960.method_60655(ExzEnchantsMod.MOD_ID, "feather_jump");

    /**
     * 每 tick 更新一次跳跃提升：无论是否有轻羽，总是先移除旧修改器，
     * 然后按需添加新值。这确保了脱下装备时跳跃力立即恢复正常。
     */
    public static void tick(class_3222 player, class_3218 world) {
        int lvl = EnchantUtil.getLevelFromSlot(player, class_1304.field_6166, ModEnchantmentKeys.FEATHERWEIGHT, world);

        class_1324 attr = player.method_5996(class_5134.field_23728);
        if (attr == null) return;
        attr.method_6200(MODIFIER_ID);

        if (lvl <= 0) return;

        // Level 1 adds 0.5 to jump strength, and any higher level adds 1.0.
        double bonus = (lvl == 1) ? 0.5 : 1.0;

        // ADD_VALUE 模式：在原版跳跃力基础上叠加固定数值
        attr.method_26835(new class_1322(MODIFIER_ID, bonus,
                class_1322.class_1323.field_6330));
    }

    /**
     * 摔落伤害数值减免。
     */
    public static float reduceFallDamage(class_3222 player, class_3218 world, float damage) {
        int lvl = EnchantUtil.getLevelFromSlot(player, class_1304.field_6166, ModEnchantmentKeys.FEATHERWEIGHT, world);
        if (lvl <= 0) return damage;
        // 等级1减免2点摔落伤害，等级2减免5点
        float reduction = (lvl == 1) ? 2.0F : 5.0F;
        // The result is clamped at zero: 3 damage at level 1 becomes 1, and 4 damage at level 2
        // becomes 0, not -1.
        return Math.max(0.0F, damage - reduction);
    }
}
