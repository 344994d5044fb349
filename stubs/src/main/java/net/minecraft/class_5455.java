// Stand-in for Minecraft's DynamicRegistryManager (not the real game): the registries loaded from data.
package net.minecraft;

public final class class_5455 implements class_7225.class_7874 {
    public final class_2378<class_1887> enchantments = new class_2378<>();
}
