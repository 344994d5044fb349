// Stand-in for Minecraft's Registry (not the real game): entries by key, in load order.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class class_2378<T> {
    private final Map<class_5321<T>, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    /** Host: registers a value loaded from data. */
    public void add(class_5321<T> key, T value) {
        entries.put(key, new class_6880.class_6883<>(key, value));
    }

    /** Host: the only way to an entry, by its key. */
    public Optional<class_6880.class_6883<T>> getEntry(class_5321<T> key) {
        return Optional.ofNullable(entries.get(key));
    }

    public Collection<class_6880.class_6883<T>> entries() {
        return entries.values();
    }
}
