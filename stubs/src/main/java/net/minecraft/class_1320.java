// Stand-in for Minecraft's EntityAttribute (not the real game).
package net.minecraft;

public record class_1320(String id, double fallback) {
}
