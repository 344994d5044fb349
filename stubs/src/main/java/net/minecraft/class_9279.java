// Stand-in for Minecraft's NbtComponent (not the real game): an item's custom data.
package net.minecraft;

public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.copy());
    }

    public class_2487 copyNbt() {
        return nbt.copy();
    }
}
