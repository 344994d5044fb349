/*
 * Heals a player on a fixed tick rhythm while the enchantment is present, taking the higher level
 * found on two armor slots. The period and heal amount come from the config per level, and
 * particle count and spread grow with the level.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import net.minecraft.class_1304;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 再生附魔。
 * 玩家每隔固定 tick 数自动恢复少量生命值。
 * 默认配置：Lv.1 每2秒恢复1点，Lv.2 每1.5秒恢复2点，Lv.3 每1秒恢复3点。
 */
public final class RegenerationEnchant {
    private RegenerationEnchant() {}

    /**
     * 每 tick 检查：若装备了再生附魔且时间到达间隔，恢复生命。
     */
    public static void tick(class_3222 player, class_3218 world) {
        int chest = EnchantUtil.getLevelFromSlot(player, class_1304.field_6174, ModEnchantmentKeys.REGENERATION, world);
        int legs = EnchantUtil.getLevelFromSlot(player, class_1304.field_6172, ModEnchantmentKeys.REGENERATION, world);
        int lvl = Math.max(chest, legs);
        if (lvl <= 0) return;

        float hp = player.method_6032();
        float maxHp = player.method_6063();
        // At full health everything is skipped, including the particles.
        if (hp >= maxHp) return;

        int period = switch (lvl) {
            case 1 -> ConfigHolder.get().armor.regenerationPeriod1;
            case 2 -> ConfigHolder.get().armor.regenerationPeriod2;
            default -> ConfigHolder.get().armor.regenerationPeriod3;
        };

        float heal = switch (lvl) {
            case 1 -> ConfigHolder.get().armor.regenerationHeal1;
            case 2 -> ConfigHolder.get().armor.regenerationHeal2;
            default -> ConfigHolder.get().armor.regenerationHeal3;
        };

        // Healing fires when the player's tick counter field_6012 is a multiple of the period: at
        // level 2 with the defaults, that is 2 points every 30 ticks. A period of 0 in the config
        // would make this remainder throw an ArithmeticException, so periods must be positive.
        if (player.field_6012 % period == 0) {
            player.method_6025(heal);
            int particles = switch (lvl) {
                case 1 -> 3;
                case 2 -> 6;
                default -> 10;
            };
            double spread = switch (lvl) {
                case 1 -> 0.25;
                case 2 -> 0.35;
                default -> 0.50;
            };
            world.method_65096(class_2398.field_11211,
                    player.method_23317(), player.method_23323(0.6), player.method_23321(),
                    particles, spread, 0.4, spread, 0.01);
        }
    }
}
