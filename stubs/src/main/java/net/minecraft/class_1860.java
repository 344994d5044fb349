// Stand-in for Minecraft's Recipe (not the real game).
package net.minecraft;

public interface class_1860<I extends class_9695> {
    boolean matches(I input, class_1937 world);
}
