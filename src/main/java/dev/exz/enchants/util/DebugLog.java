/*
 * Writes info-level log lines with an "[EXZ DEBUG]" prefix, but only while the loaded config's
 * debug flag is set.
 */
package dev.exz.enchants.util;

import dev.exz.enchants.ExzEnchantsMod;
import dev.exz.enchants.config.ConfigHolder;

/** Debug logging gated by the {@code debug} config option. */
public final class DebugLog {
    private DebugLog() {}

    public static boolean enabled() {
        // Any Throwable from reading the config counts as disabled, so logging never fails the
        // caller.
        try {
            return ConfigHolder.get() != null && ConfigHolder.get().debug;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void log(String message, Object... args) {
        if (!enabled()) return;
        // The args fill the logger's placeholders in message.
        ExzEnchantsMod.LOGGER.info("[EXZ DEBUG] " + message, args);
    }
}
