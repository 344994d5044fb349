// Stand-in for Minecraft's StatusEffect (not the real game).
package net.minecraft;

public record class_1291(String id) {
}
