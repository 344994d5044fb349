// Stand-in for Minecraft's ServerWorld (not the real game): ticks time and entities; particles are not shown.
package net.minecraft;

import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        return entities.add(entity);
    }

    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double offsetX,
                                                   double offsetY, double offsetZ, double speed) {
        // Particles are not shown; no player is sent any.
        return 0;
    }

    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(entities);
    }

    public class_1863 method_64577() {
        return server.getRecipeManager();
    }

    /** Host: one tick of this world: time advances, then every entity ticks; removed ones are dropped. */
    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.removed) entity.method_5773();
        }
        entities.removeIf(entity -> entity.removed);
    }
}
