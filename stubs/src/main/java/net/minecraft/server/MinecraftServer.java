// Stand-in for Minecraft's dedicated server (not the real game): boots the mods, loads data, ticks the overworld.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.MixinAgent;
import net.minecraft.class_1863;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger("Server");
    /** Vanilla chest tables; the game's own pools in them are not part of the stand-in. */
    private static final String[] VANILLA_CHESTS = {"abandoned_mineshaft", "ancient_city", "bastion_treasure",
            "buried_treasure", "desert_pyramid", "end_city_treasure", "igloo_chest", "jungle_temple", "nether_bridge",
            "pillager_outpost", "ruined_portal", "shipwreck_treasure", "simple_dungeon", "stronghold_corridor",
            "trail_ruins_common", "trial_chambers/reward", "trial_chambers/reward_ominous", "trial_chambers/supply",
            "underwater_ruin_big", "village/village_armorer", "village/village_weaponsmith", "woodland_mansion"};

    private final class_5455 registryManager = new class_5455();
    private final class_1863 recipeManager = new class_1863();
    private final Map<class_5321<class_52>, class_52> lootTables = new HashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3218 overworld = new class_3218(this);
    private int ticks;

    /** Starts a server in gameDir: mods first (once per JVM), then enchantments, then loot tables. */
    public MinecraftServer(Path gameDir) throws IOException, ReflectiveOperationException {
        if (!MixinAgent.isActive()) throw new IllegalStateException("No mixin can apply: start the JVM with -javaagent:<host-standin jar>");
        FabricLoader.getInstance().initMods(gameDir);
        DataPacks.read("enchantment").forEach((id, json) -> registryManager.enchantments.add(
                class_5321.method_29179(class_7924.field_41265, id), new class_1887(json.get("max_level").getAsInt())));
        LOGGER.info("Loaded {} enchantments", registryManager.enchantments.entries().size());
        Map<class_2960, JsonObject> tables = DataPacks.read("loot_table");
        for (String chest : VANILLA_CHESTS) tables.putIfAbsent(class_2960.method_60655("minecraft", "chests/" + chest), new JsonObject());
        tables.forEach((id, json) -> {
            class_5321<class_52> key = class_5321.method_29179(class_7924.field_50079, id);
            class_52.class_53 builder = DataPacks.lootTable(json);
            LootTableSource source = id.namespace().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.MOD;
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, registryManager);
            lootTables.put(key, builder.build());
        });
        LOGGER.info("Loaded {} loot tables", lootTables.size());
        checkMixins();
    }

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        // Only the overworld is returned, whereas the game's server returns every loaded world,
        // including the nether and the end.
        return List.of(overworld);
    }

    public class_3218 getOverworld() {
        return overworld;
    }

    public class_5455 getRegistryManager() {
        return registryManager;
    }

    public class_1863 getRecipeManager() {
        return recipeManager;
    }

    public class_52 getLootTable(class_5321<class_52> key) {
        class_52 table = lootTables.get(key);
        return table != null ? table : new class_52.class_53().build();
    }

    /** One server tick: the world ticks, then END_SERVER_TICK listeners run. */
    public void tick() {
        checkMixins();
        ticks++;
        overworld.tick();
        // START_SERVER_TICK listeners are never invoked in this stub, unlike Fabric on the game's
        // server, which fires them at the start of each tick before the worlds tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    private static void checkMixins() {
        if (!MixinAgent.failures().isEmpty()) throw new IllegalStateException("Mixins failed to apply: " + MixinAgent.failures());
    }
}
