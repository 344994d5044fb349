// Stand-in for Minecraft's SimpleParticleType (not the real game).
package net.minecraft;

public record class_2400(String id) implements class_2394 {
}
