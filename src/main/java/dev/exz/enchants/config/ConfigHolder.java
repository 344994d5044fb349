package dev.exz.enchants.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * 配置文件的加载与持有。
 * 配置位于加载器配置目录下的 exzenchants.json；文件不存在时写入默认值。
 */
public final class ConfigHolder {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path path;
    private static ExzConfig config;

    private ConfigHolder() {}

    /**
     * Reads the file into ExzConfig, then normalize() fills any missing or null section with its
     * defaults. A missing file is written with the defaults.
     */
    public static void load() {
        path = FabricLoader.getInstance().getConfigDir().resolve("exzenchants.json");
        try {
            ExzConfig loaded = null;
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path)) {
                    loaded = GSON.fromJson(reader, ExzConfig.class);
                }
            }
            if (loaded == null) {
                loaded = new ExzConfig();
                Files.writeString(path, GSON.toJson(loaded));
            }
            loaded.normalize();
            config = loaded;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read or write " + path, e);
        }
    }

    /** The loaded config; null before load(). */
    public static ExzConfig get() {
        return config;
    }

    public static Path getPath() {
        return path;
    }
}
