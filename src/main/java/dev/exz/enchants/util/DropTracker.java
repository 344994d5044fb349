/*
 * Records recent kills with their position, killer and a random death id, then tags spawned item
 * and XP entities with the owner and death id they belong to. Callers register a death, look it up
 * again within 2000 ms by position (optionally matching the killer), and tag or check entities
 * against the returned id. cleanup ties the structures together: it ages out and caps deaths, then
 * removes every item or XP tag whose death id is no longer tracked.
 */
package dev.exz.enchants.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Tracks death events and their associated loot/XP for enchant effects. */
public final class DropTracker {

    private DropTracker() {}

    public static final class DeathInfo {
        public final double x, y, z;
        public final long time;
        public final UUID killerUuid;
        public final String deathId;

        public DeathInfo(double x, double y, double z, UUID killerUuid, String deathId) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.time = System.currentTimeMillis();
            this.killerUuid = killerUuid;
            this.deathId = deathId;
        }

        /**
         * Inclusive bound, so a death exactly ms old still counts as recent.
         */
        public boolean isRecent(long ms) {
            return System.currentTimeMillis() - time <= ms;
        }

        /**
         * Compares squared distances to avoid a square root; for d = 3, any point with squared
         * distance up to 9 matches.
         */
        public boolean isNear(double ox, double oy, double oz, double d) {
            return distanceSq(ox, oy, oz) <= d * d;
        }

        double distanceSq(double ox, double oy, double oz) {
            double dx = x - ox, dy = y - oy, dz = z - oz;
            return dx * dx + dy * dy + dz * dz;
        }
    }

    private static final int MAX_DEATHS = 50;
    private static final Map<String, DeathInfo> DEATHS = new ConcurrentHashMap<>();

    public static DeathInfo registerDeath(double x, double y, double z, UUID killer) {
        // A death without a killer is neither stored nor given an id, and the caller gets null.
        if (killer == null) return null;
        // The random id is both the map key and the value tags store, so cleanup can match tags to
        // live deaths.
        String id = UUID.randomUUID().toString();
        DeathInfo info = new DeathInfo(x, y, z, killer, id);
        DEATHS.put(id, info);
        cleanup();
        return info;
    }

    /**
     * Returns the nearest match, the newest of equally near ones. The 2000 ms window sits inside
     * the 5000 ms retention used by cleanup().
     */
    public static DeathInfo findNear(double x, double y, double z, double dist) {
        DeathInfo best = null;
        for (DeathInfo d : DEATHS.values()) {
            if (d.isRecent(2000) && d.isNear(x, y, z, dist)) best = nearer(best, d, x, y, z);
        }
        return best;
    }

    public static DeathInfo findNearForKiller(double x, double y, double z, double dist, UUID killer) {
        DeathInfo best = null;
        for (DeathInfo d : DEATHS.values()) {
            if (d.killerUuid != null && d.killerUuid.equals(killer)
                    && d.isRecent(2000) && d.isNear(x, y, z, dist)) {
                best = nearer(best, d, x, y, z);
            }
        }
        return best;
    }

    /**
     * Keeps the closer candidate by squared distance; with best at 4 and d also at 4, d wins only
     * if its time is later, otherwise best stays.
     */
    private static DeathInfo nearer(DeathInfo best, DeathInfo d, double x, double y, double z) {
        if (best == null) return d;
        double a = best.distanceSq(x, y, z), b = d.distanceSq(x, y, z);
        return b < a || (b == a && d.time > best.time) ? d : best;
    }

    // ---- Item and XP tagging ----

    private static final int MAX_TAGS = 500;
    private static final Map<UUID, UUID> ITEM_OWN = new ConcurrentHashMap<>();
    private static final Map<UUID, String> ITEM_DEATH = new ConcurrentHashMap<>();
    private static final Map<UUID, UUID> XP_OWN = new ConcurrentHashMap<>();
    private static final Map<UUID, String> XP_DEATH = new ConcurrentHashMap<>();

    public static void tagItem(net.minecraft.class_1542 e, UUID owner, String death) {
        if (e == null || owner == null || death == null) return;
        // Once MAX_TAGS is reached, new tags are silently dropped. Entries leave through
        // untagItem/untagXp, or through cleanup() once their death is no longer tracked.
        if (ITEM_OWN.size() >= MAX_TAGS) return;
        ITEM_OWN.put(e.method_5667(), owner);
        ITEM_DEATH.put(e.method_5667(), death);
    }

    /**
     * Both the owner and the death id must match; an untagged entity yields null lookups and so
     * false.
     */
    public static boolean isTaggedItem(net.minecraft.class_1542 e, UUID owner, String death) {
        if (e == null || owner == null || death == null) return false;
        return owner.equals(ITEM_OWN.get(e.method_5667()))
                && death.equals(ITEM_DEATH.get(e.method_5667()));
    }

    public static void untagItem(net.minecraft.class_1542 e) {
        if (e == null) return;
        ITEM_OWN.remove(e.method_5667());
        ITEM_DEATH.remove(e.method_5667());
    }

    public static void tagXp(net.minecraft.class_1303 e, UUID owner, String death) {
        if (e == null || owner == null || death == null) return;
        // The cap is checked against XP_OWN only, and it is separate from the item cap.
        if (XP_OWN.size() >= MAX_TAGS) return;
        XP_OWN.put(e.method_5667(), owner);
        XP_DEATH.put(e.method_5667(), death);
    }

    public static boolean isTaggedXp(net.minecraft.class_1303 e, UUID owner, String death) {
        if (e == null || owner == null || death == null) return false;
        return owner.equals(XP_OWN.get(e.method_5667()))
                && death.equals(XP_DEATH.get(e.method_5667()));
    }

    public static void untagXp(net.minecraft.class_1303 e) {
        if (e == null) return;
        XP_OWN.remove(e.method_5667());
        XP_DEATH.remove(e.method_5667());
    }

    // ---- Cleanup ----

    public static void cleanup() {
        long now = System.currentTimeMillis();
        // Deaths older than 5000 ms are removed first, so the later lookups' 2000 ms window never
        // sees a death that has already been dropped.
        DEATHS.entrySet().removeIf(e -> now - e.getValue().time > 5000);
        // Each pass scans every entry for the smallest time and removes that one death, repeating
        // until at most 50 remain.
        while (DEATHS.size() > MAX_DEATHS) {
            String oldest = null;
            long oldestTime = Long.MAX_VALUE;
            for (var e : DEATHS.entrySet()) {
                if (e.getValue().time < oldestTime) {
                    oldestTime = e.getValue().time;
                    oldest = e.getKey();
                }
            }
            // Only reachable if the map empties during the scan; it stops the loop from spinning.
            if (oldest == null) break;
            DEATHS.remove(oldest);
        }
        // Tags go with their death.
        ITEM_DEATH.values().removeIf(id -> !DEATHS.containsKey(id));
        // Owner entries are kept only for entity keys that still have a death entry, so the two
        // maps keep the same keys.
        ITEM_OWN.keySet().retainAll(ITEM_DEATH.keySet());
        XP_DEATH.values().removeIf(id -> !DEATHS.containsKey(id));
        XP_OWN.keySet().retainAll(XP_DEATH.keySet());
    }
}
