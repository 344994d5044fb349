// Stand-in for Minecraft's ParticleEffect (not the real game); particles are not shown.
package net.minecraft;

public interface class_2394 {
}
