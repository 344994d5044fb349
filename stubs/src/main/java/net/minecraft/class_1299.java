// Stand-in for Minecraft's EntityType (not the real game): size, health, attack, loot and tags of a kind of entity.
package net.minecraft;

import java.util.Set;
import java.util.function.Function;

public final class class_1299<T extends class_1297> {
    private static final class_6862<class_1299<?>> UNDEAD = class_3483.field_46232;

    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", 0, 0, 0, 0, 0, null, class_1538::new);
    public static final class_1299<class_3222> PLAYER = new class_1299<>("player", 0.6F, 1.8F, 20, 1, 0, null, null);
    public static final class_1299<class_1642> ZOMBIE = new class_1299<>("zombie", 0.6F, 1.95F, 20, 3, 5, class_1802.ROTTEN_FLESH, class_1642::new, UNDEAD);
    public static final class_1299<class_1613> SKELETON = new class_1299<>("skeleton", 0.6F, 1.99F, 20, 2, 5, class_1802.BONE, class_1613::new, UNDEAD);
    public static final class_1299<class_1639> WITHER_SKELETON = new class_1299<>("wither_skeleton", 0.7F, 2.4F, 20, 8, 5, class_1802.BONE, class_1639::new, UNDEAD);
    public static final class_1299<class_1548> CREEPER = new class_1299<>("creeper", 0.6F, 1.7F, 20, 0, 5, null, class_1548::new);
    public static final class_1299<class_4836> PIGLIN = new class_1299<>("piglin", 0.6F, 1.95F, 16, 5, 5, null, class_4836::new);
    public static final class_1299<class_1628> SPIDER = new class_1299<>("spider", 1.4F, 0.9F, 16, 2, 5, null, class_1628::new);
    public static final class_1299<class_1545> BLAZE = new class_1299<>("blaze", 0.6F, 1.8F, 20, 6, 10, null, class_1545::new);
    public static final class_1299<class_1589> MAGMA_CUBE = new class_1299<>("magma_cube", 2.04F, 2.04F, 16, 6, 4, null, class_1589::new);
    public static final class_1299<class_1430> COW = new class_1299<>("cow", 0.9F, 1.4F, 10, 0, 1, class_1802.BEEF, class_1430::new);
    public static final class_1299<class_1531> ARMOR_STAND = new class_1299<>("armor_stand", 0.5F, 1.975F, 20, 0, 0, null, class_1531::new);
    public static final class_1299<class_1542> ITEM = new class_1299<>("item", 0.25F, 0.25F, 0, 0, 0, null, null);
    public static final class_1299<class_1303> EXPERIENCE_ORB = new class_1299<>("experience_orb", 0.5F, 0.5F, 0, 0, 0, null, null);
    public static final class_1299<class_1667> ARROW = new class_1299<>("arrow", 0.5F, 0.5F, 0, 0, 0, null, null);
    public static final class_1299<class_1536> FISHING_BOBBER = new class_1299<>("fishing_bobber", 0.25F, 0.25F, 0, 0, 0, null, null);

    public final String id;
    /**
     * The game's EntityType holds no health, attack damage, experience or loot. These come from
     * attributes, loot tables and the entity classes, so here they are fixed per type.
     */
    public final float width, height, maxHealth, attackDamage;
    public final int experience;
    public final class_1792 loot;
    private final Function<class_1937, T> factory;
    private final Set<class_6862<class_1299<?>>> tags;

    @SafeVarargs
    private class_1299(String id, float width, float height, float maxHealth, float attackDamage, int experience,
                       class_1792 loot, Function<class_1937, T> factory, class_6862<class_1299<?>>... tags) {
        this.id = "minecraft:" + id;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.attackDamage = attackDamage;
        this.experience = experience;
        this.loot = loot;
        this.factory = factory;
        this.tags = Set.of(tags);
    }

    /**
     * Types built without a factory give null here, including item, experience orb, arrow and
     * fishing bobber, which the game does create.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory == null ? null : factory.apply(world);
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return id;
    }
}
