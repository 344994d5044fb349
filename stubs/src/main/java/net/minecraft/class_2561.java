// Stand-in for Minecraft's Text (not the real game): plain text.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 literal(String text) {
        return () -> text;
    }
}
