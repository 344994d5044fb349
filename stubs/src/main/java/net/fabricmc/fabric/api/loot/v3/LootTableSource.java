// Stand-in for Fabric API's LootTableSource (not the real API).
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    VANILLA,
    MOD
}
