// Stand-in for Minecraft's PlayerManager (not the real game): the players online; joining and respawning.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    /** Host: an offline-mode player joins at the world spawn. */
    public class_3222 join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return spawn(new class_3222(server.getOverworld(), new GameProfile(uuid, name)));
    }

    /** Host: a dead player comes back as a new player filled by copyFrom(old, false). */
    public class_3222 respawnPlayer(class_3222 oldPlayer) {
        players.remove(oldPlayer);
        oldPlayer.method_31472();
        class_3222 player = new class_3222(oldPlayer.method_51469(), oldPlayer.method_7334());
        player.method_14203(oldPlayer, false);
        return spawn(player);
    }

    private class_3222 spawn(class_3222 player) {
        player.method_5814(0.5, 64.0, 0.5);
        player.onGround = true;
        players.add(player);
        server.getOverworld().method_8649(player);
        return player;
    }
}
