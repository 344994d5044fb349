/*
 * Remembers one grapple point per player UUID, holding its position and level, which lapses 15,000
 * ms after it was set. Setting a point replaces the previous one. Expired points are removed
 * lazily when read, or in bulk by cleanup.
 */
package dev.exz.enchants.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;

/** Tracks grappling hook attachment points and levels. */
public final class GrappleTracker {

    private GrappleTracker() {}

    public static final class GrapplePoint {
        public final class_243 pos;
        public final long time;
        public final int level;

        /**
         * The timestamp is taken at construction, so setting a new point restarts the 15 s window.
         */
        public GrapplePoint(class_243 pos, int level) {
            this.pos = pos;
            this.time = System.currentTimeMillis();
            this.level = level;
        }

        public boolean isExpired() {
            // Strict comparison: a point exactly 15,000 ms old is still valid.
            return System.currentTimeMillis() - time > 15_000L;
        }
    }

    private static final Map<UUID, GrapplePoint> HOOKS = new ConcurrentHashMap<>();

    public static void setHookPoint(UUID playerUuid, class_243 pos, int level) {
        // The ConcurrentHashMap throws on a null player UUID here, unlike ArrowTracker, which
        // guards its nulls first.
        HOOKS.put(playerUuid, new GrapplePoint(pos, level));
    }

    public static GrapplePoint getHookPoint(UUID playerUuid) {
        GrapplePoint p = HOOKS.get(playerUuid);
        if (p == null) return null;
        // An expired point is deleted at read time, so callers never see it and it costs no later
        // sweep.
        if (p.isExpired()) { HOOKS.remove(playerUuid); return null; }
        return p;
    }

    public static void clearHookPoint(UUID playerUuid) {
        HOOKS.remove(playerUuid);
    }

    public static void cleanup() {
        HOOKS.entrySet().removeIf(e -> e.getValue().isExpired());
    }
}
