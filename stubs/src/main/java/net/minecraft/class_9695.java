// Stand-in for Minecraft's RecipeInput (not the real game).
package net.minecraft;

public interface class_9695 {
}
