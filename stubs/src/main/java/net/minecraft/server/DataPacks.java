// Stand-in for Minecraft's data pack loading (not the real game): reads data/<namespace>/<kind>/<path>.json from
// every class path root, and builds loot tables from the entry and function types the mod's tables use
// (item and loot_table entries, enchant_randomly).
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_79;
import net.minecraft.class_83;
import net.minecraft.class_85;

final class DataPacks {
    private DataPacks() {}

    static Map<class_2960, JsonObject> read(String kind) throws IOException {
        Map<class_2960, JsonObject> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("data"))) {
            Path data = root(url);
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path rel = data.relativize(file);
                    String name = rel.toString().replace('\\', '/');
                    if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals(kind) || !name.endsWith(".json")) continue;
                    String path = name.substring(name.indexOf('/', name.indexOf('/') + 1) + 1, name.length() - 5);
                    try (Reader reader = Files.newBufferedReader(file)) {
                        found.put(class_2960.method_60655(rel.getName(0).toString(), path), JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            }
        }
        return found;
    }

    private static Path root(URL url) throws IOException {
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException alreadyOpen) {
                    // Opened by an earlier read; Path.of finds it.
                }
            }
            return Path.of(uri);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    static class_52.class_53 lootTable(JsonObject json) {
        class_52.class_53 table = new class_52.class_53();
        if (!json.has("pools")) return table;
        for (JsonElement poolJson : json.getAsJsonArray("pools")) {
            JsonObject pool = poolJson.getAsJsonObject();
            // Rolls must be a plain number here, and bonus_rolls, conditions and functions on a
            // pool are ignored; the game also takes number providers such as uniform ranges and
            // applies the rest.
            class_55.class_56 builder = class_55.method_347().rolls(pool.get("rolls").getAsInt());
            for (JsonElement entry : pool.getAsJsonArray("entries")) builder.method_351(entry(entry.getAsJsonObject()));
            table.pool(builder.method_355());
        }
        return table;
    }

    private static class_79.class_80<?> entry(JsonObject json) {
        String type = json.get("type").getAsString();
        if (type.equals("minecraft:loot_table")) {
            return class_83.method_428(class_5321.method_29179(class_7924.field_50079, class_2960.parse(json.get("value").getAsString())));
        }
        // Only item and loot_table entries are built here, and an entry's conditions and quality
        // are ignored; the game's other entry types, such as tag or alternatives, end in this
        // exception.
        if (!type.equals("minecraft:item")) throw new IllegalArgumentException("Unsupported loot entry " + json);
        List<class_2960> options = null;
        if (json.has("functions")) {
            for (JsonElement function : json.getAsJsonArray("functions")) {
                JsonObject f = function.getAsJsonObject();
                // enchant_randomly is the only loot function taken here, while the game has many
                // others, such as set_count.
                if (!f.get("function").getAsString().equals("minecraft:enchant_randomly")) {
                    throw new IllegalArgumentException("Unsupported loot function " + f);
                }
                options = new ArrayList<>();
                for (JsonElement id : f.getAsJsonArray("options")) options.add(class_2960.parse(id.getAsString()));
            }
        }
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        ItemEntry entry = new ItemEntry(weight, class_1792.byId(json.get("name").getAsString()), options);
        return () -> entry;
    }

    /** An item, enchanted at random with one of the options when enchant_randomly is given. */
    private static final class ItemEntry extends class_85 {
        private final class_1792 item;
        private final List<class_2960> enchantOptions;

        ItemEntry(int weight, class_1792 item, List<class_2960> enchantOptions) {
            super(weight);
            this.item = item;
            this.enchantOptions = enchantOptions;
        }

        @Override
        protected void generate(class_3218 world, Consumer<class_1799> out) {
            class_1799 stack = new class_1799(item);
            // Without options the item stays unenchanted here, whereas the game's enchant_randomly
            // then picks from the enchantments fitting the item.
            if (enchantOptions != null && !enchantOptions.isEmpty()) {
                class_2960 id = enchantOptions.get((int) (world.method_8409().method_43057() * enchantOptions.size()));
                class_6880.class_6883<class_1887> enchantment = world.method_8503().getRegistryManager().enchantments
                        .getEntry(class_5321.method_29179(class_7924.field_41265, id)).orElseThrow();
                int level = 1 + (int) (world.method_8409().method_43057() * enchantment.comp_349().maxLevel());
                if (item == class_1802.BOOK) stack = new class_1799(class_1802.ENCHANTED_BOOK);
                stack.addEnchantment(enchantment, level);
            }
            out.accept(stack);
        }
    }
}
