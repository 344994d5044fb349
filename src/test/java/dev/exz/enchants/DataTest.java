/*
 * Checks the mod's data on a running server. Every key in ModEnchantmentKeys must resolve in the
 * enchantment registry, and EnchantUtil must read levels back from a stack. Structure chests must
 * roll the mod's books, while trial-chamber loot is switched off by the config.
 */
package dev.exz.enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataTest extends HostTest {

    @BeforeAll
    static void trialLootOff() throws Exception {
        config("{\"loot\": {\"enableTrialChambersLoot\": false}}");
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyKeyResolvesToALoadedEnchantment() throws Exception {
        int keys = 0;
        // getFields returns only public fields. Each is read statically and cast to a key, and 39
        // are expected.
        for (Field field : ModEnchantmentKeys.class.getFields()) {
            var key = (class_5321<class_1887>) field.get(null);
            assertTrue(server.getRegistryManager().enchantments.getEntry(key).isPresent(), key.toString());
            keys++;
        }
        assertEquals(39, keys);
        class_1799 sword = enchanted(class_1802.DIAMOND_SWORD, ModEnchantmentKeys.LIFESTEAL, 2);
        assertEquals(2, EnchantUtil.getLevel(sword, ModEnchantmentKeys.LIFESTEAL, world));
        // A key the stack lacks reads as level 0.
        assertEquals(0, EnchantUtil.getLevel(sword, ModEnchantmentKeys.VENOM, world));
    }

    @Test
    @SuppressWarnings("unchecked")
    void structureChestsRollTheModsBooksButTrialChambersStayPlainWhileTheirLootIsOff() {
        Set<class_2960> seen = new HashSet<>();
        // Over 200 rolls the ancient city chest may hold only enchanted books. The ids seen must
        // number more than 30, all in the exzenchants namespace.
        for (int i = 0; i < 200; i++) {
            for (class_1799 stack : server.getLootTable(chest("ancient_city")).generate(world)) {
                assertEquals(class_1802.ENCHANTED_BOOK, stack.method_7909());
                for (class_6880<class_1887> entry : stack.method_57825(class_9334.field_49633, null).method_57534()) {
                    seen.add(((class_6880.class_6883<class_1887>) entry).key().value());
                }
            }
        }
        assertTrue(seen.size() > 30, seen.toString());
        assertTrue(seen.stream().allMatch(id -> id.namespace().equals("exzenchants")));
        // The trial chamber reward chest is empty on all 20 rolls because enableTrialChambersLoot
        // is false.
        for (int i = 0; i < 20; i++) assertEquals(0, server.getLootTable(chest("trial_chambers/reward")).generate(world).size());
    }

    private static class_5321<class_52> chest(String path) {
        return class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("minecraft", "chests/" + path));
    }
}
