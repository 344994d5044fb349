/*
 * Boots with a config that sets debug, nulls the armor section and gives loot a single key. It
 * then checks the merged values and that structure chests stay empty.
 */
package dev.exz.enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.config.ExzConfig;
import dev.exz.enchants.util.DebugLog;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest extends HostTest {

    @BeforeAll
    static void userConfig() throws Exception {
        config("{\"debug\": true, \"armor\": null, \"loot\": {\"enableStructureLoot\": false}}");
    }

    @Test
    void aNullSectionGetsItsDefaultsAndTheUsersValuesStay() {
        ExzConfig config = ConfigHolder.get();
        // debug also enables DebugLog. The null armor section and the absent fishing section read
        // their defaults, and loot keeps its other defaults.
        assertTrue(config.debug);
        assertTrue(DebugLog.enabled());
        assertEquals(0.08F, config.armor.dodgeChance1);
        assertEquals(6000L, config.armor.lastStandCooldown1);
        assertEquals(0.15F, config.fishing.doubleCatchChance1);
        assertTrue(config.loot.enableTrialChambersLoot);
    }

    @Test
    void withStructureLootOffNoChestGetsAPool() {
        for (String chest : new String[] {"chests/ancient_city", "chests/simple_dungeon", "chests/trial_chambers/reward"}) {
            var key = class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("minecraft", chest));
            // Loot rolls are random, so each chest is rolled 20 times and every roll must be
            // empty.
            for (int i = 0; i < 20; i++) assertEquals(0, server.getLootTable(key).generate(world).size());
        }
    }
}
