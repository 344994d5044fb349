// Stand-in for Minecraft's PositionFlag (not the real game): with no flag a teleport is absolute.
package net.minecraft;

public enum class_2709 {
}
