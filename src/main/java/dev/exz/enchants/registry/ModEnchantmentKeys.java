/*
 * Builds one registry key per enchantment of the mod, each from a short id string placed under
 * ExzEnchantsMod.MOD_ID, and exposes them as constants that callers pass with a stack and a world
 * to EnchantUtil.getLevel. Every key is a static final created during class initialization in
 * declaration order. Calling init() or reading any field therefore builds all keys first, after
 * which init() only logs.
 */
package dev.exz.enchants.registry;

import dev.exz.enchants.ExzEnchantsMod;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Central registry of all enchantment registry keys for programmatic access.
 * Used by effect handlers to look up enchantment levels on items.
 */
public final class ModEnchantmentKeys {

    /**
     * The private constructor keeps the class a holder of constants that is never instantiated.
     */
    private ModEnchantmentKeys() {}

    /**
     * Pairs the enchantment registry reference with an identifier in the mod's namespace, so
     * key("wisdom") names MOD_ID:wisdom. The id string is the only thing that tells two keys
     * apart, and the ids here use only lowercase letters and underscores, which identifier paths
     * accept.
     */
    private static class_5321<class_1887> key(String id) {
        return class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(ExzEnchantsMod.MOD_ID, id));
    }

    public static final class_5321<class_1887> LIFESTEAL = key("lifesteal");
    public static final class_5321<class_1887> DECAPITATION = key("decapitation");
    public static final class_5321<class_1887> ICE_ASPECT = key("ice_aspect");
    public static final class_5321<class_1887> THUNDER_STRIKE = key("thunder_strike");
    public static final class_5321<class_1887> VENOM = key("venom");
    public static final class_5321<class_1887> EXPLOSIVE_STRIKE = key("explosive_strike");
    /**
     * TRUE_STRIKE and WISDOM below are read against the main-hand stack by PlayerEntityMixin and
     * ServerPlayerEntityMixin.
     */
    public static final class_5321<class_1887> TRUE_STRIKE = key("true_strike");
    public static final class_5321<class_1887> MAGNET = key("magnet");
    public static final class_5321<class_1887> WISDOM = key("wisdom");
    public static final class_5321<class_1887> IGNITION = key("ignition");
    public static final class_5321<class_1887> REFLECTION = key("reflection");

    public static final class_5321<class_1887> SWIFTNESS = key("swiftness");
    public static final class_5321<class_1887> NIGHT_OWL = key("night_owl");
    public static final class_5321<class_1887> REGENERATION = key("regeneration");
    public static final class_5321<class_1887> FROZEN_THORNS = key("frozen_thorns");
    public static final class_5321<class_1887> LAST_STAND = key("last_stand");
    public static final class_5321<class_1887> FEATHERWEIGHT = key("featherweight");
    public static final class_5321<class_1887> MAGMA_WALKER = key("magma_walker");
    public static final class_5321<class_1887> DODGE = key("dodge");
    public static final class_5321<class_1887> STEADFAST = key("steadfast");

    public static final class_5321<class_1887> SMELTING_TOUCH = key("smelting_touch");
    public static final class_5321<class_1887> TELEKINESIS = key("telekinesis");
    public static final class_5321<class_1887> LUMBERJACK = key("lumberjack");
    public static final class_5321<class_1887> VEINMINER = key("veinminer");
    public static final class_5321<class_1887> DRILL = key("drill");
    public static final class_5321<class_1887> ETERNAL = key("eternal");
    public static final class_5321<class_1887> GREATER_FORTUNE = key("greater_fortune");

    /**
     * VOLLEY through ENDER_SHOT are the six keys that ServerWorldMixin reads from a player's bow
     * or crossbow when an arrow spawns.
     */
    public static final class_5321<class_1887> VOLLEY = key("volley");
    public static final class_5321<class_1887> HOMING = key("homing");
    public static final class_5321<class_1887> EXPLOSIVE_ARROWS = key("explosive_arrows");
    public static final class_5321<class_1887> POISON_ARROWS = key("poison_arrows");
    public static final class_5321<class_1887> FROST_ARROWS = key("frost_arrows");
    public static final class_5321<class_1887> ENDER_SHOT = key("ender_shot");
    public static final class_5321<class_1887> DOUBLE_CATCH = key("double_catch");
    public static final class_5321<class_1887> GRAPPLE = key("grapple");

    public static final class_5321<class_1887> SOUL_BOUND = key("soul_bound");

    /**
     * The curse keys are declared like the others, and nothing in this class treats them
     * differently.
     */
    public static final class_5321<class_1887> CURSE_OF_FRAGILITY = key("curse_of_fragility");
    public static final class_5321<class_1887> CURSE_OF_CLUMSINESS = key("curse_of_clumsiness");
    public static final class_5321<class_1887> CURSE_OF_GREED = key("curse_of_greed");

    public static void init() {
        // The 39 in the message is a literal that matches the number of key fields declared above.
        // Adding or removing a key leaves it unchanged unless it is edited as well.
        ExzEnchantsMod.LOGGER.info("ModEnchantmentKeys: 39 keys ready.");
    }
}
