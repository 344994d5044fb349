/*
 * Turns surface lava source blocks under a player into obsidian and puts them back as lava later.
 * tick() places the obsidian and queues each block with an expiry on the server tick counter,
 * evicting the oldest entries when the queue grows past the configured cap. tickCleanup() restores
 * expired entries from the front of the queue. The queue is static and shared by every world and
 * player, each entry keeps its own world reference, and a block is restored only if it is still
 * obsidian.
 */
package dev.exz.enchants.enchant.armor;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.registry.ModEnchantmentKeys;
import dev.exz.enchants.util.EnchantUtil;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_1304;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 岩浆行者附魔。
 * 玩家经过时将脚下的岩浆临时变为黑曜石，计时后自动恢复。
 * 核心逻辑：扫描玩家脚下一层，把上方不是岩浆的岩浆方块替换为黑曜石，加入追踪队列，计时后恢复。
 */
public final class MagmaWalkerEnchant {
    private MagmaWalkerEnchant() {}

    /** 临时方块追踪队列：按生成时间排序，用于计时清理 */
    private static final Deque<TempBlock> TEMP_BLOCKS = new ArrayDeque<>();

    /** 临时方块数据类：记录世界、位置和过期时间 */
    private static final class TempBlock {
        final class_3218 world;
        final class_2338 pos;
        final long removeTick;
        TempBlock(class_3218 world, class_2338 pos, long removeTick) {
            this.world = world;
            this.pos = pos;
            this.removeTick = removeTick;
        }
    }

    /**
     * 玩家 tick 时扫描脚下一层，将岩浆替换为黑曜石。
     */
    public static void tick(class_3222 player, class_3218 world) {
        int lvl = EnchantUtil.getLevelFromSlot(player, class_1304.field_6166, ModEnchantmentKeys.MAGMA_WALKER, world);
        if (lvl <= 0) return;

        // 站在岩浆块上时清除着火时间
        if (player.method_24828()) {
            class_2338 below = player.method_24515().method_10074();
            if (world.method_8320(below).method_27852(class_2246.field_10092)) {
                player.method_20803(0);
            }
        }

        // Level 1 uses the first radius and duration, and any higher level uses the second pair.
        int radius = (lvl == 1) ? ConfigHolder.get().armor.magmaWalkerRadius1
                : ConfigHolder.get().armor.magmaWalkerRadius2;
        // Expiry is on the server's tick count, the clock tickCleanup is given, not the world time a
        // save carries. All blocks placed in one tick share it: server tick 1000 at level 1 gives 1200.
        long removeTick = world.method_8503().method_3780()
                + ((lvl == 1) ? ConfigHolder.get().armor.magmaWalkerDuration1
                : ConfigHolder.get().armor.magmaWalkerDuration2);

        class_2338 playerPos = player.method_24515();
        // 扫描玩家脚下矩形区域，寻找可变成黑曜石的岩浆
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                class_2338 checkPos = playerPos.method_10069(dx, -1, dz);
                class_2680 state = world.method_8320(checkPos);

                // 仅在岩浆上方不是岩浆时生成（只替换岩浆表层）
                // Only a source block, which is what cleanup restores, so flowing lava makes no new
                // source.
                if (state.method_27852(class_2246.field_10164) && state.method_26227().method_15771()
                        && !world.method_8320(checkPos.method_10084()).method_27852(class_2246.field_10164)) {
                    world.method_8501(checkPos, class_2246.field_10540.method_9564());
                    TEMP_BLOCKS.addLast(new TempBlock(world, checkPos, removeTick));

                    // The cap is enforced after each placement. With the default of 200, the 201st
                    // block immediately sends the oldest entry back to lava, even if it has not
                    // expired.
                    while (TEMP_BLOCKS.size() > ConfigHolder.get().armor.magmaWalkerMaxTempBlocks) {
                        TempBlock old = TEMP_BLOCKS.pollFirst();
                        // 仅恢复仍然是黑曜石的位置
                        if (old != null && old.world.method_8320(old.pos).method_27852(class_2246.field_10540)) {
                            old.world.method_8501(old.pos, class_2246.field_10164.method_9564());
                        }
                    }
                }
            }
        }
    }

    /**
     * 每 tick 调用，清理超时的临时黑曜石。
     * 从队列头部取得已过期的方块并恢复为岩浆。currentTick 为服务器 tick 计数。
     */
    public static void tickCleanup(long currentTick) {
        while (!TEMP_BLOCKS.isEmpty()) {
            TempBlock first = TEMP_BLOCKS.peekFirst();
            // Entries are kept in insertion order, and the loop stops at the first unexpired one.
            // An entry queued behind a longer-lived level 2 entry therefore waits until that entry
            // expires too.
            if (first == null || currentTick < first.removeTick) break;

            TEMP_BLOCKS.pollFirst();
            // 仅恢复仍然是黑曜石的位置
            if (first.world.method_8320(first.pos).method_27852(class_2246.field_10540)) {
                first.world.method_8501(first.pos, class_2246.field_10164.method_9564());
            }
        }
    }
}
