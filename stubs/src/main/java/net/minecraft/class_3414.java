// Stand-in for Minecraft's SoundEvent (not the real game).
package net.minecraft;

public record class_3414(String id) {
}
