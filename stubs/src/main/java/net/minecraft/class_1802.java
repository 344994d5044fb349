// Stand-in for Minecraft's Items (not the real game): the items the mod and its host flows use.
package net.minecraft;

/**
 * Items made by item() never wear and stack to 64, while the diamond gear, bow and rod get their
 * real durabilities.
 */
public final class class_1802 {
    private class_1802() {}

    public static final class_1792 AIR = item("air");
    public static final class_1792 field_8398 = item("skeleton_skull");
    public static final class_1792 field_8791 = item("wither_skeleton_skull");
    public static final class_1792 field_8575 = item("player_head");
    public static final class_1792 field_8470 = item("zombie_head");
    public static final class_1792 field_8681 = item("creeper_head");
    public static final class_1792 field_41304 = item("piglin_head");
    public static final class_1792 field_8429 = item("cod");

    /**
     * The sword and axe are plain items here, not the sword and axe classes Minecraft uses.
     */
    public static final class_1792 DIAMOND_SWORD = new class_1792("diamond_sword", 1561, 7.0F);
    public static final class_1792 DIAMOND_AXE = new class_1792("diamond_axe", 1561, 9.0F);
    public static final class_1792 DIAMOND_PICKAXE = new class_1810("diamond_pickaxe", 1561, 5.0F);
    public static final class_1792 DIAMOND_SHOVEL = new class_1821("diamond_shovel", 1561, 5.5F);
    public static final class_1792 DIAMOND_HELMET = new class_1792("diamond_helmet", 363, 1.0F);
    public static final class_1792 DIAMOND_CHESTPLATE = new class_1792("diamond_chestplate", 528, 1.0F);
    public static final class_1792 DIAMOND_LEGGINGS = new class_1792("diamond_leggings", 495, 1.0F);
    public static final class_1792 DIAMOND_BOOTS = new class_1792("diamond_boots", 429, 1.0F);
    public static final class_1792 BOW = new class_1753("bow", 384);
    public static final class_1792 FISHING_ROD = new class_1792("fishing_rod", 64, 1.0F);
    public static final class_1792 ARROW = item("arrow");
    public static final class_1792 BOOK = item("book");
    /**
     * Enchanted books stack to 64 here, unlike Minecraft, where they don't stack.
     */
    public static final class_1792 ENCHANTED_BOOK = item("enchanted_book");

    public static final class_1792 ROTTEN_FLESH = item("rotten_flesh");
    public static final class_1792 BONE = item("bone");
    public static final class_1792 BEEF = item("beef");
    public static final class_1792 COBBLESTONE = item("cobblestone");
    public static final class_1792 STONE = item("stone");
    public static final class_1792 DIRT = item("dirt");
    public static final class_1792 SAND = item("sand");
    public static final class_1792 GLASS = item("glass");
    public static final class_1792 OAK_LOG = item("oak_log");
    public static final class_1792 BIRCH_LOG = item("birch_log");
    public static final class_1792 CHARCOAL = item("charcoal");
    public static final class_1792 RAW_IRON = item("raw_iron");
    public static final class_1792 IRON_INGOT = item("iron_ingot");
    public static final class_1792 RAW_GOLD = item("raw_gold");
    public static final class_1792 GOLD_INGOT = item("gold_ingot");
    public static final class_1792 RAW_COPPER = item("raw_copper");
    public static final class_1792 COPPER_INGOT = item("copper_ingot");

    private static class_1792 item(String id) {
        return new class_1792(id, 0, 1.0F);
    }
}
