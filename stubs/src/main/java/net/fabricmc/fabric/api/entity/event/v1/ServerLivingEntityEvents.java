// Stand-in for Fabric API's ServerLivingEntityEvents (not the real API).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Holds only AFTER_DEATH; Fabric API's class also has ALLOW_DEATH.
 */
public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {}

    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(listeners -> (entity, source) ->
            listeners.forEach(l -> l.afterDeath(entity, source)));

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 damageSource);
    }
}
