package uk.co.altemex.coin.config;

/**
 * Every setting of the mod, written to and read from dcm.json by ConfigHandler. The field
 * initialisers are the defaults a fresh config file gets.
 */
public class ModConfig {
    public CoinConfig coinConfig = new CoinConfig();
    public Gui gui = new Gui();
    public Loot loot = new Loot();

    public static class CoinConfig {
        public int conversionRate = 100;
        /**
         * Coin names from the cheapest to the most valuable, as ModItems.getCoinFromString knows
         * them.
         */
        public String[] coinConversionOrder = {"copper", "iron", "gold", "platinum"};
        public boolean disableCopperCoin = false;
        public boolean disableIronCoin = false;
        public boolean disableGoldCoin = false;
        public boolean disablePlatinumCoin = false;
        public boolean enableCoinDrops = true;
        public boolean onlyHostileDrops = true;
        /** Entity ids such as "minecraft:zombie". */
        public String[] entityBlacklist = {};
        public String[] includedEntities = {};
        /** Dimension ids such as "minecraft:the_end". */
        public String[] dimensionBlacklist = {};
    }

    public static class Gui {
        public boolean walletEnabled = true;
        public boolean clientShowWallet = true;
        public int walletMaxSlotSize = 1000;
        /** LEFT, RIGHT, TOP or BOTTOM of the container screen. */
        public String walletGuiAxis = "RIGHT";
        /** TOP, MIDDLE or BOTTOM along that side. */
        public String walletGuiPos = "TOP";
    }

    public static class Loot {
        public boolean autoPickup = true;
        public boolean serverAllowAutoPickup = true;
        public boolean dropCoinsOnPlayerDeath = false;
        public boolean generateChestLoot = true;
        public int chestLootLimit = 3;
        public boolean lootFromSpawnerEntities = false;
        public Droprates droprates = new Droprates();
    }

    public static class Droprates {
        public int copper = 60;
        public int iron = 25;
        public int gold = 10;
        public int platinum = 5;
        public boolean enableHealthDroprates = true;
        /** One max health target per coin in coinConversionOrder. */
        public int[] dropboostHealth = {20, 50, 100, 200};
        public int lootingBonusMax = 2;
        public boolean shouldDropRandomExtra = true;
        public int dropExtraLimit = 2;
    }
}
