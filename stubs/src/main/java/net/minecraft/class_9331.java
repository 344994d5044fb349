// Stand-in for Minecraft's ComponentType (not the real game).
package net.minecraft;

public record class_9331<T>(String id) {
}
