/*
 * Adds one extra loot pool to selected chest loot tables while they are built. For each table
 * passed to LootTableEvents.MODIFY, the string from method_29177().method_12832() is matched
 * against STRUCTURE_MAP and then, when trial chambers loot is enabled, against TRIAL_MAP. A match
 * adds a pool that references this mod's table at the paired path, and handling stops at the first
 * match.
 */
package dev.exz.enchants.event;

import dev.exz.enchants.ExzEnchantsMod;
import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.util.DebugLog;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_7924;
import net.minecraft.class_83;

/** Injects loot pools into structure chests via Fabric's LootTableEvents. */
public final class LootInjector {
    private LootInjector() {}

    /**
     * Each pair is a table path to match followed by this mod's injection table path. Only the
     * first element is compared, with exact equals, so any path not listed here, even one under
     * chests/village, gets nothing.
     */
    private static final String[][] STRUCTURE_MAP = {
        {"chests/ancient_city",           "inject/chests_ancient_city"},
        {"chests/end_city_treasure",      "inject/chests_end_city_treasure"},
        {"chests/bastion_treasure",       "inject/chests_bastion_treasure"},
        {"chests/stronghold_corridor",    "inject/chests_stronghold_corridor"},
        {"chests/simple_dungeon",         "inject/chests_simple_dungeon"},
        {"chests/abandoned_mineshaft",    "inject/chests_abandoned_mineshaft"},
        {"chests/desert_pyramid",         "inject/chests_desert_pyramid"},
        {"chests/jungle_temple",          "inject/chests_jungle_temple"},
        {"chests/shipwreck_treasure",     "inject/chests_shipwreck_treasure"},
        {"chests/pillager_outpost",       "inject/chests_pillager_outpost"},
        {"chests/village/village_weaponsmith", "inject/chests_village_village_weaponsmith"},
        {"chests/igloo_chest",            "inject/chests_igloo_chest"},
        {"chests/buried_treasure",        "inject/chests_buried_treasure"},
        {"chests/nether_bridge",          "inject/chests_nether_bridge"},
        {"chests/ruined_portal",          "inject/chests_ruined_portal"},
        {"chests/underwater_ruin_big",    "inject/chests_underwater_ruin_big"},
        {"chests/woodland_mansion",       "inject/chests_woodland_mansion"},
        {"chests/trail_ruins_common",    "inject/chests_trail_ruins_common"},
    };

    /**
     * Consulted only when the config's enableTrialChambersLoot flag is true, and only after
     * STRUCTURE_MAP finds no match.
     */
    private static final String[][] TRIAL_MAP = {
        {"chests/trial_chambers/supply",          "inject/chests_trial_chambers_supply"},
        {"chests/trial_chambers/reward",           "inject/chests_trial_chambers_reward"},
        {"chests/trial_chambers/reward_ominous",   "inject/chests_trial_chambers_reward_ominous"},
    };

    public static void register() {
        ExzEnchantsMod.LOGGER.info("Registering loot injections...");

        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            String path = key.method_29177().method_12832();

            for (String[] pair : STRUCTURE_MAP) {
                if (path.equals(pair[0])) {
                    inject(tableBuilder, pair[1]);
                    DebugLog.log("Injected structure loot into {} via {}", path, pair[1]);
                    // Returning at the first match keeps a table from getting more than one
                    // injected pool per event call.
                    return;
                }
            }

            if (ConfigHolder.get().loot.enableTrialChambersLoot) {
                for (String[] pair : TRIAL_MAP) {
                    if (path.equals(pair[0])) {
                        inject(tableBuilder, pair[1]);
                        DebugLog.log("Injected trial loot into {} via {}", path, pair[1]);
                        return;
                    }
                }
            }
        });

        ExzEnchantsMod.LOGGER.info("Loot injections registered.");
    }

    private static void inject(class_52.class_53 tableBuilder, String ourPath) {
        // Builds a key in class_7924.field_50079 from ExzEnchantsMod.MOD_ID and the given path
        // combined through method_60655; for example, inject/chests_igloo_chest is paired with the
        // mod ID.
        class_5321<class_52> injectionKey = class_5321.method_29179(
                class_7924.field_50079,
                class_2960.method_60655(ExzEnchantsMod.MOD_ID, ourPath)
        );
        // The added pool holds a single entry that refers to that table by key, so what the pool
        // yields depends on the referenced table rather than on this class.
        tableBuilder.pool(class_55.method_347()
                .method_351(class_83.method_428(injectionKey))
                .method_355());
    }
}
