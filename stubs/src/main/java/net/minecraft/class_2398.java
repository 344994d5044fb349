// Stand-in for Minecraft's ParticleTypes (not the real game); particles are not shown.
package net.minecraft;

/**
 * Each constant is a parameterless type named by its id.
 */
public final class class_2398 {
    private class_2398() {}

    public static final class_2400 field_11203 = new class_2400("poof");
    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11209 = new class_2400("damage_indicator");
    public static final class_2400 field_11211 = new class_2400("happy_villager");
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_11220 = new class_2400("totem_of_undying");
    public static final class_2400 field_11221 = new class_2400("explosion_emitter");
    public static final class_2400 field_11236 = new class_2400("explosion");
    public static final class_2400 field_11240 = new class_2400("flame");
    public static final class_2400 field_11244 = new class_2400("fishing");
    public static final class_2400 field_11246 = new class_2400("item_slime");
    public static final class_2400 field_11249 = new class_2400("witch");
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_28013 = new class_2400("snowflake");
    public static final class_2400 field_29644 = new class_2400("electric_spark");
}
