/*
 * Runs once at start-up as the Fabric mod initializer. It loads the configuration, initializes the
 * enchantment keys, registers the four event handlers, and registers the loot injector only when
 * the config allows it. The configuration comes first because every later step and the enchantment
 * classes read it through ConfigHolder.get().
 */
package dev.exz.enchants;

import dev.exz.enchants.config.ConfigHolder;
import dev.exz.enchants.event.DurabilityEventHandler;
import dev.exz.enchants.event.EventHandlers;
import dev.exz.enchants.event.LootInjector;
import dev.exz.enchants.event.RangedEventHandler;
import dev.exz.enchants.event.ToolEventHandler;
import dev.exz.enchants.registry.ModEnchantmentKeys;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric 入口点。
 * 模组主类，负责初始化所有子系统：
 * 1. 加载配置文件
 * 2. 注册所有事件处理器（通用、工具、远程、耐久）
 * 3. 按配置决定是否启用结构战利品系统
 */
public final class ExzEnchantsMod implements ModInitializer {

    public static final String MOD_ID = "exzenchants";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("===== Exz Enchants v5.2.0 =====");

        // 1. 加载配置文件
        ConfigHolder.load();
        LOGGER.info("Config loaded from {}", ConfigHolder.getPath());
        LOGGER.info("Debug mode: {}", ConfigHolder.get().debug);

        // 2. 初始化附魔注册表键
        ModEnchantmentKeys.init();

        // 3. 注册各处理器
        EventHandlers.register();
        ToolEventHandler.register();
        RangedEventHandler.register();
        DurabilityEventHandler.register();

        // 4. 根据配置决定是否启用结构战利品注入
        if (ConfigHolder.get().loot.enableStructureLoot) {
            // The loot flag is read only once, here, so a change to enableStructureLoot takes
            // effect on the next start-up.
            LootInjector.register();
        } else {
            LOGGER.info("Structure loot disabled by config");
        }

        LOGGER.info("===== Exz Enchants fully loaded =====");
    }
}
