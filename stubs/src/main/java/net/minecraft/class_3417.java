// Stand-in for Minecraft's SoundEvents (not the real game); sounds are not played.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_3414 field_14600 = new class_3414("entity.arrow.shoot");
    public static final class_3414 field_14706 = new class_3414("entity.player.attack.sweep");
    public static final class_3414 field_14709 = new class_3414("entity.player.levelup");
    public static final class_3414 field_14879 = new class_3414("entity.enderman.teleport");
    public static final class_3414 field_14931 = new class_3414("item.totem.use");
    public static final class_3414 field_15093 = new class_3414("entity.fishing_bobber.retrieve");
    public static final class_3414 field_15197 = new class_3414("entity.item.pickup");
    public static final class_3414 field_24063 = new class_3414("block.chain.place");
    /**
     * The key is null, so this entry matches no key, unlike the game's entry, which carries its
     * registered key.
     */
    public static final class_6880.class_6883<class_3414> field_15152 =
            new class_6880.class_6883<>(null, new class_3414("entity.generic.explode"));
}
