// Stand-in for Minecraft's EntityTypeTags (not the real game).
package net.minecraft;

public final class class_3483 {
    private class_3483() {}

    public static final class_6862<class_1299<?>> field_46232 = class_6862.of("undead");
}
