// Stand-in for Minecraft's RegistryEntry (not the real game).
package net.minecraft;

public interface class_6880<T> {
    boolean method_40225(class_5321<T> key);

    T comp_349();

    /** A registry reference: a value with the key it was registered under (null for built-in values). */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean method_40225(class_5321<T> other) {
            return other.equals(key);
        }

        @Override
        public T comp_349() {
            return value;
        }

        public class_5321<T> key() {
            return key;
        }
    }
}
