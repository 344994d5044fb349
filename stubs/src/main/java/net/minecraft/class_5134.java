// Stand-in for Minecraft's EntityAttributes (not the real game).
package net.minecraft;

public final class class_5134 {
    private class_5134() {}

    public static final class_6880<class_1320> field_23728 = new class_6880.class_6883<>(null, new class_1320("jump_strength", 0.42));
}
