// Stand-in for Minecraft's BlockEntity (not the real game); no block here has one.
package net.minecraft;

public class class_2586 {
}
