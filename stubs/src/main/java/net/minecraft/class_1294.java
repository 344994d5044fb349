// Stand-in for Minecraft's StatusEffects (not the real game): effects are stored and counted down, not acted on.
package net.minecraft;

public final class class_1294 {
    private class_1294() {}

    public static final class_6880<class_1291> field_5904 = of("speed");
    public static final class_6880<class_1291> field_5909 = of("slowness");
    public static final class_6880<class_1291> field_5907 = of("resistance");
    public static final class_6880<class_1291> field_5919 = of("blindness");
    public static final class_6880<class_1291> field_5925 = of("night_vision");
    public static final class_6880<class_1291> field_5899 = of("poison");
    public static final class_6880<class_1291> field_5898 = of("absorption");

    private static class_6880<class_1291> of(String id) {
        return new class_6880.class_6883<>(null, new class_1291(id));
    }
}
