/*
 * Checks what booting leaves behind when no config file exists. The tests look for a default
 * config at the path ConfigHolder reports, tick handlers that clear protection, and mixins applied
 * to their targets.
 */
package dev.exz.enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.event.EventHandlers;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.impl.launch.MixinAgent;

import org.junit.jupiter.api.Test;

class BootTest extends HostTest {

    @Test
    void bootWritesTheDefaultConfigAndRegistersTickHandlers() throws Exception {
        // No @BeforeAll writes a config here, so this file was written at boot from the defaults.
        assertEquals(gameDir.resolve("config/exzenchants.json"), ConfigHolder.getPath());
        JsonObject file = JsonParser.parseString(Files.readString(ConfigHolder.getPath())).getAsJsonObject();
        assertFalse(file.get("debug").getAsBoolean());
        assertEquals(0.08, file.getAsJsonObject("armor").get("dodgeChance1").getAsDouble(), 1e-6);
        assertEquals(32, file.getAsJsonObject("tools").get("lumberjackMax1").getAsInt());

        EventHandlers.protect(player, 1);
        // A 1-tick protection ends after a single server tick, which needs the tick handler
        // registered at boot.
        assertTrue(EventHandlers.isProtected(player.method_5667()));
        tick(1);
        assertFalse(EventHandlers.isProtected(player.method_5667()));
    }

    @Test
    void everyMixinAppliesToItsTarget() throws Exception {
        for (String target : List.of("class_2248", "class_1753", "class_1536", "class_1676", "class_1309", "class_3222",
                "class_1657", "class_1665", "class_3218")) {
            // Loading each target class lets the agent apply its mixins before failures() is
            // checked.
            Class.forName("net.minecraft." + target);
        }
        assertEquals(List.of(), MixinAgent.failures());
        assertTrue(MixinAgent.isActive());
    }
}
