// Stand-in for Minecraft's Blocks (not the real game): the blocks the mod and its host flows use.
package net.minecraft;

/**
 * These blocks have fixed drops that ignore the tool.
 */
public final class class_2246 {
    private class_2246() {}

    public static final class_2248 AIR = new class_2248("air", 0.0F, null);
    public static final class_2248 field_9987 = new class_2248("bedrock", -1.0F, null);
    public static final class_2248 field_10092 = new class_2248("magma_block", 0.5F, null);
    public static final class_2248 field_10164 = new class_2248("lava", 100.0F, null);
    public static final class_2248 field_10540 = new class_2248("obsidian", 50.0F, null);
    public static final class_2248 WATER = new class_2248("water", 100.0F, null);
    public static final class_2248 STONE = new class_2248("stone", 1.5F, class_1802.COBBLESTONE);
    public static final class_2248 DIRT = new class_2248("dirt", 0.5F, class_1802.DIRT, class_3481.field_33716);
    public static final class_2248 SAND = new class_2248("sand", 0.5F, class_1802.SAND, class_3481.field_33716);
    public static final class_2248 OAK_LOG = new class_2248("oak_log", 2.0F, class_1802.OAK_LOG, class_3481.field_15475);
    public static final class_2248 BIRCH_LOG = new class_2248("birch_log", 2.0F, class_1802.BIRCH_LOG, class_3481.field_15475);
    public static final class_2248 OAK_LEAVES = new class_2248("oak_leaves", 0.2F, null);
    public static final class_2248 IRON_ORE = new class_2248("iron_ore", 3.0F, class_1802.RAW_IRON, class_3481.field_28988);
    /**
     * Copper ore always drops 3 here, unlike Minecraft's random 2 to 5.
     */
    public static final class_2248 COPPER_ORE = new class_2248("copper_ore", 3.0F, class_1802.RAW_COPPER, 3, class_3481.field_28988);
}
