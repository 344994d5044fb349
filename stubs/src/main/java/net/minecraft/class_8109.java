// Stand-in for Minecraft's DamageSources (not the real game); the sources without an entity are shared.
package net.minecraft;

public class class_8109 {
    private final class_1282 fall = new class_1282("fall", null, null);
    private final class_1282 freeze = new class_1282("freeze", null, null);
    private final class_1282 lightning = new class_1282("lightningBolt", null, null);

    public class_1282 method_48809() {
        return lightning;
    }

    public class_1282 method_48818(class_1297 attacker) {
        return new class_1282("thorns", attacker, attacker);
    }

    /**
     * Always typed explosion here, whereas the game uses player_explosion when both source and
     * attacker are given.
     */
    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        return new class_1282("explosion", source, attacker);
    }

    public class_1282 method_48827() {
        return fall;
    }

    public class_1282 method_48836() {
        return freeze;
    }

    public class_1282 playerAttack(class_1657 player) {
        return new class_1282("player", player, player);
    }

    public class_1282 mobAttack(class_1309 mob) {
        return new class_1282("mob", mob, mob);
    }

    public class_1282 arrow(class_1665 arrow, class_1297 owner) {
        return new class_1282("arrow", arrow, owner);
    }
}
