/*
 * Keeps a process-wide map from an arrow's UUID to the shooter and enchant levels recorded when it
 * was tagged, so later code can look the arrow up with get and drop it with remove. Each tag call
 * also prunes the map, first by age and then by size, and get does no age check of its own.
 */
package dev.exz.enchants.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Tracks enchant-infused arrows with their shooter and enchant levels. */
public final class ArrowTracker {

    private ArrowTracker() {}

    /**
     * Hard cap on tracked arrows; cleanup trims the map back to this size after the age pass.
     */
    private static final int MAX_ENTRIES = 300;

    public static final class ArrowInfo {
        public final UUID shooterUuid;
        public final int homingLevel;
        public final int explosiveLevel;
        public final int poisonLevel;
        public final int frostLevel;
        public final int enderLevel;
        public final boolean sneaking;
        /**
         * Holds wall-clock milliseconds from System.currentTimeMillis, which is what cleanup's
         * 30,000 ms age test compares against.
         */
        public final long createdTick;

        public ArrowInfo(UUID shooterUuid, int homing, int explosive, int poison,
                         int frost, int ender, boolean sneaking) {
            this.shooterUuid = shooterUuid;
            this.homingLevel = homing;
            this.explosiveLevel = explosive;
            this.poisonLevel = poison;
            this.frostLevel = frost;
            this.enderLevel = ender;
            this.sneaking = sneaking;
            this.createdTick = System.currentTimeMillis();
        }
    }

    /**
     * ConcurrentHashMap rejects null keys, which is why tag, get and remove return early on a null
     * UUID.
     */
    private static final Map<UUID, ArrowInfo> ARROWS = new ConcurrentHashMap<>();

    public static void tag(UUID arrowUuid, ArrowInfo info) {
        if (arrowUuid == null || info == null) return;
        ARROWS.put(arrowUuid, info);
        // Pruning only happens here, so an entry older than 30 s stays readable through get until
        // the next tag call.
        cleanup();
    }

    public static ArrowInfo get(UUID arrowUuid) {
        return arrowUuid == null ? null : ARROWS.get(arrowUuid);
    }

    public static void remove(UUID arrowUuid) {
        if (arrowUuid != null) ARROWS.remove(arrowUuid);
    }

    private static void cleanup() {
        long now = System.currentTimeMillis();
        // An entry tagged 31,000 ms ago is dropped; one tagged exactly 30,000 ms ago stays,
        // because the test is strictly greater.
        ARROWS.entrySet().removeIf(e -> now - e.getValue().createdTick > 30_000L);
        // Trims in the map's hash iteration order rather than by age, so the entry removed is not
        // necessarily the oldest, and the newly tagged arrow can itself be removed.
        while (ARROWS.size() > MAX_ENTRIES) {
            var it = ARROWS.keySet().iterator();
            if (!it.hasNext()) break;
            it.next();
            it.remove();
        }
    }
}
