/*
 * Holds every tunable value of the mod as public fields with defaults, grouped into nested
 * sections for loot, armor, ranged, fishing and tools, so a deserializer can fill them directly.
 * Per-level values are separate fields. The enchantment code picks one with a switch or a ternary
 * on the level, and any level above the highest listed field uses that last field. normalize()
 * replaces a section left null by loading with a default object, so callers can read
 * ConfigHolder.get().armor and the like without a null check.
 */
package dev.exz.enchants.config;

/**
 * 配置文件数据类，定义所有可配置的模组参数。
 * 字段均为 public，用于配置文件反序列化。
 */
public final class ExzConfig {

    /** 配置文件版本号 */
    public int configVersion = 1;
    /** 调试模式开关 */
    public boolean debug = false;
    /** 结构战利品注入配置 */
    public Loot loot = new Loot();
    /** 护甲附魔参数配置 */
    public Armor armor = new Armor();
    /** 远程武器附魔参数配置 */
    public Ranged ranged = new Ranged();
    /** 渔竿附魔参数配置 */
    public Fishing fishing = new Fishing();
    /** 工具附魔参数配置 */
    public Tools tools = new Tools();

    /** 数据修复：防止配置缺失字段导致 NPE */
    public void normalize() {
        // Only the five section references are repaired. Values inside a section, such as a zero
        // period or a negative radius, pass through unchanged.
        if (loot == null) {
            loot = new Loot();
        }
        if (armor == null) {
            armor = new Armor();
        }
        if (ranged == null) {
            ranged = new Ranged();
        }
        if (fishing == null) {
            fishing = new Fishing();
        }
        if (tools == null) {
            tools = new Tools();
        }
    }

    /**
     * 结构战利品配置。
     */
    public static final class Loot {
        /** 是否启用结构战利品注入 */
        public boolean enableStructureLoot = true;
        /** 是否启用试炼密室战利品 */
        public boolean enableTrialChambersLoot = true;
    }

    /**
     * 护甲附魔参数配置。
     * 各等级（1/2/3）独立设置数值，便于精细平衡。
     */
    public static final class Armor {
        // ── 闪避 ──
        public float dodgeChance1 = 0.08F;    public float dodgeChance2 = 0.12F;    public float dodgeChance3 = 0.18F;
        /**
         * Cooldowns are ticks added to the world time when a dodge succeeds. With the defaults, a
         * level 3 dodge at tick 1000 blocks another until tick 1010, and levels 1 and 2 block
         * until 1020.
         */
        public int   dodgeCooldown1 = 20;      public int   dodgeCooldown2 = 20;      public int   dodgeCooldown3 = 10;

        // ── 再生 ──
        /** 再生恢复间隔（tick），数值越小恢复越频繁 */
        public int   regenerationPeriod1 = 40; public int regenerationPeriod2 = 30; public int regenerationPeriod3 = 20;
        /** 每次恢复量（点）*/
        public float regenerationHeal1 = 1.0F; public float regenerationHeal2 = 2.0F; public float regenerationHeal3 = 3.0F;

        // ── 旅行者速度 ──
        /** 速度效果放大等级（0=Speed I, 1=Speed II）*/
        public int   swiftnessAmplifier1 = 0;  public int swiftnessAmplifier2 = 1;  public int swiftnessAmplifier3 = 2;

        // ── 岩浆行者 ──
        /** 岩浆行者在玩家脚下生成临时黑曜石的半径 */
        public int   magmaWalkerRadius1 = 2;   public int   magmaWalkerRadius2 = 3;
        /** 临时黑曜石存活 tick 数，超时后自动恢复为岩浆 */
        public int   magmaWalkerDuration1 = 200; public int magmaWalkerDuration2 = 300;
        /** 同时存在的临时黑曜石上限，超出时最早生成的先恢复 */
        public int   magmaWalkerMaxTempBlocks = 200;

        // ── 坚韧 ──
        /** 水平速度平方超过该值时施加阻力 */
        public double steadfastThresholdSq = 0.04;
        /**
         * The damp value multiplies horizontal velocity, so a lower value brakes harder: 0.5
         * halves it at level 1, and 0.1 keeps a tenth at level 2 and above. The threshold of 0.04
         * is a squared speed, which matches 0.2 blocks per tick.
         */
        public double steadfastDamp1 = 0.5;    public double steadfastDamp2 = 0.1;

        // ── 最后站起 ──
        /** 各等级触发后的冷却 tick 数 */
        public long  lastStandCooldown1 = 6000L; public long lastStandCooldown2 = 3600L; public long lastStandCooldown3 = 2400L;
    }

    /**
     * 远程武器附魔参数配置。
     */
    public static final class Ranged {
        /** 追踪 1/2 级检测半径 */
        public double homingRadius1 = 8.0;  public double homingRadius2 = 16.0;
        /** 追踪 1/2 级转向强度 */
        public double homingTurn1 = 0.15;   public double homingTurn2 = 0.3;
    }

    /**
     * 渔竿附魔参数配置。
     */
    public static final class Fishing {
        /** 1/2/3级爆钓的双倍收获率 */
        public float doubleCatchChance1 = 0.15F;
        public float doubleCatchChance2 = 0.30F;
        public float doubleCatchChance3 = 0.50F;
    }

    /**
     * 工具附魔参数配置。
     */
    public static final class Tools {
        /** 伐木附魔：1/2/3级最多连锁砍伐的圆木数量 */
        public int lumberjackMax1 = 32;  public int lumberjackMax2 = 64;   public int lumberjackMax3 = 128;
        /** 铲子采掘附魔：1/2/3级最多连锁采掘的方块数量 */
        public int veinminerShovelMax1 = 5;   public int veinminerShovelMax2 = 10;  public int veinminerShovelMax3 = 15;
        /** 镐子采掘附魔：连锁时的耐久消耗系数 */
        public double veinminerPickaxeDurabilityFactor = 0.9;
    }
}
