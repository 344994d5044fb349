// Stand-in for Minecraft's DataComponentTypes (not the real game).
package net.minecraft;

public final class class_9334 {
    private class_9334() {}

    public static final class_9331<class_9304> field_49633 = new class_9331<>("minecraft:enchantments");
    public static final class_9331<class_9296> field_49617 = new class_9331<>("minecraft:profile");
}
