// Stand-in for Minecraft's BowItem (not the real game): releasing a drawn bow shoots an arrow along the look.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(String id, int maxDamage) {
        super(id, maxDamage, 1.0F);
    }

    /** 1.21.1 shape (void). remainingUseTicks counts down from 72000 while the bow is drawn. */
    public void method_7840(class_1799 bow, class_1937 world, class_1309 user, int remainingUseTicks) {
        float seconds = (72000 - remainingUseTicks) / 20.0F;
        float pull = Math.min((seconds * seconds + seconds * 2.0F) / 3.0F, 1.0F);
        if (pull < 0.1F) return;
        class_1667 arrow = new class_1667(world, user, new class_1799(class_1802.ARROW), bow);
        class_243 look = user.method_5720();
        arrow.method_7485(look.field_1352, look.field_1351, look.field_1350, pull * 3.0F, 1.0F);
        arrow.method_7439(pull == 1.0F);
        bow.method_7970(1, user, class_1304.field_6173);
        world.method_8649(arrow);
    }
}
