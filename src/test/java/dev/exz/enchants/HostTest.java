package dev.exz.enchants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod as the host does (agent, fabric.mod.json, entrypoint) in a temporary game dir; each test gets a
 * fresh server, world and player. Each test class runs in a JVM of its own, so its config is read once.
 */
abstract class HostTest {
    static final class_238 EVERYWHERE = new class_238(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4);
    static Path gameDir;
    private static int players;
    MinecraftServer server;
    class_3218 world;
    class_3222 player;

    /** Writes the config file the mod reads at boot; call from a @BeforeAll. */
    static void config(String json) throws IOException {
        gameDir = Files.createTempDirectory("exz");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/exzenchants.json"), json);
    }

    @BeforeEach
    void startServer() throws Exception {
        if (gameDir == null) gameDir = Files.createTempDirectory("exz");
        server = new MinecraftServer(gameDir);
        world = server.getOverworld();
        player = join();
    }

    class_3222 join() {
        return server.method_3760().join("player" + ++players);
    }

    class_1799 enchanted(class_1792 item, class_5321<class_1887> key, int level) {
        return enchant(new class_1799(item), key, level);
    }

    class_1799 enchant(class_1799 stack, class_5321<class_1887> key, int level) {
        stack.addEnchantment(server.getRegistryManager().enchantments.getEntry(key).orElseThrow(), level);
        return stack;
    }

    <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_5814(x, y, z);
        world.method_8649(entity);
        return entity;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    void fill(class_2248 block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) world.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    /** Blocks of the kind in the box from (x1, y1, z1) to (x2, y2, z2). */
    int count(class_2248 block, int x1, int y1, int z1, int x2, int y2, int z2) {
        int found = 0;
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) if (world.method_8320(new class_2338(x, y, z)).method_27852(block)) found++;
        return found;
    }

    /** Item entities of the item lying in the world. */
    List<class_1542> dropped(class_1792 item) {
        return world.method_8390(class_1542.class, EVERYWHERE, e -> e.getStack().method_7909() == item);
    }
}
