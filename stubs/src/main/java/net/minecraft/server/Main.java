// Stand-in for Minecraft's dedicated server launcher (not the real game): starts a server in the working
// directory, ticks the overworld for the given count of ticks, and stops.
package net.minecraft.server;

import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger("Server");

    private Main() {}

    /** Arguments: the count of ticks to run, then optionally the world time the save carries. */
    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        MinecraftServer server = new MinecraftServer(Path.of(""));
        if (args.length > 1) server.getOverworld().setTime(Long.parseLong(args[1]));
        LOGGER.info("Ticking the overworld for {} ticks from world time {}", ticks, server.getOverworld().method_8510());
        for (int i = 0; i < ticks; i++) server.tick();
        LOGGER.info("Stopping the server after {} ticks", server.method_3780());
    }
}
