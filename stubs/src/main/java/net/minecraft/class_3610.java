// Stand-in for Minecraft's FluidState (not the real game): whether a block holds a source of its fluid.
package net.minecraft;

public record class_3610(boolean still) {
    public boolean method_15771() {
        return still;
    }
}
