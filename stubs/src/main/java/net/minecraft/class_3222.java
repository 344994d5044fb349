// Stand-in for Minecraft's ServerPlayerEntity (not the real game), with the player's actions as the host runs them.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, GameProfile profile) {
        super(world, profile);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    /** Drops the whole inventory, then dies as any living entity does. */
    @Override
    public void method_6078(class_1282 source) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            method_7328(inventory.method_5438(i), true);
            inventory.method_5447(i, class_1799.field_8037);
        }
        super.method_6078(source);
    }

    /** Fills a new player from the old one; after a death (alive false) nothing carries over. */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        if (alive) {
            inventory.copyFrom(oldPlayer.inventory);
            totalExperience = oldPlayer.totalExperience;
            method_6033(oldPlayer.method_6032());
        }
    }

    @Override
    public void method_7255(int experience) {
        super.method_7255(experience);
    }

    /** Host: the attack a client sends; AttackEntityCallback first, and any result but PASS stops it. */
    public void handleAttack(class_1297 target) {
        if (AttackEntityCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, target, null) == class_1269.field_5811) {
            method_7324(target);
        }
    }

    /** Host: mining a block out; its drops fall, the tool wears by one, then PlayerBlockBreakEvents.AFTER. */
    public boolean breakBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || state.method_26214(world, pos) < 0) return false;
        world.method_8651(pos, true, this);
        class_1799 tool = method_6047();
        if (!tool.method_7960()) tool.method_7970(1, this, class_1304.field_6173);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, this, pos, state, null);
        return true;
    }

    /** Host: letting go of a bow drawn for useTicks. */
    public void releaseBow(int useTicks) {
        class_1799 bow = method_6047();
        if (bow.method_7909() instanceof class_1753 item) item.method_7840(bow, world, this, 72000 - useTicks);
    }

    /** Host: using a fishing rod (the main hand's, else the off hand's) casts a bobber, or reels the cast one in; the
     *  rod wears by what the reel-in returns. */
    public void useFishingRod() {
        class_1304 hand = method_6047().method_7909() == class_1802.FISHING_ROD ? class_1304.field_6173 : class_1304.field_6171;
        class_1799 rod = method_6118(hand);
        if (fishHook != null) {
            rod.method_7970(fishHook.method_6957(rod), this, hand);
        } else {
            fishHook = new class_1536(this, world);
            world.method_8649(fishHook);
        }
    }
}
