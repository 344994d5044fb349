// Stand-in for Minecraft's Enchantment (not the real game): what its data file says of its levels.
package net.minecraft;

public record class_1887(int maxLevel) {
}
