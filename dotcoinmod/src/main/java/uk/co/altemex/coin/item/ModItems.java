/*
 * Registers the coin, token, bag and purse items under the dotcoinmod namespace through one
 * deferred register, and links the coins into a chain of conversions. Each coin supplier is
 * created by registerCoin, so the items are built only when the register resolves its suppliers,
 * and calling get on a supplier before then is not possible. The config-driven methods are meant
 * to run in order: updateDisabledCoins sets each coin's disabled flag, then updateCoinConversions
 * walks the conversion order, resolves names through getCoinFromString and skips disabled coins
 * when it picks each coin's neighbours.
 */
package uk.co.altemex.coin.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import uk.co.altemex.coin.DCM;

@EventBusSubscriber(modid = "dotcoinmod", bus = EventBusSubscriber.Bus.MOD)
public class ModItems {
    /**
     * Every item in this class is queued here, and none of them exists in the item registry until
     * this register is itself registered with the platform.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("dotcoinmod", Registries.ITEM);

    public static final RegistrySupplier<BasicCoin> COPPER_COIN =
        registerCoin("copper_coin", 0, true, 0);

    public static final RegistrySupplier<BasicCoin> IRON_COIN =
        registerCoin("iron_coin", 1, true, 1);

    public static final RegistrySupplier<BasicCoin> GOLD_COIN =
        registerCoin("gold_coin", 2, true, 2);

    public static final RegistrySupplier<BasicCoin> PLATINUM_COIN =
        registerCoin("platinum_coin", 3, true, 3);

    /**
     * The token is built with canConvert false and is absent from ALL_COINS and getCoinFromString,
     * so neither the conversion chain nor updateDisabledCoins ever reaches it.
     */
    public static final RegistrySupplier<BasicCoin> TOKEN =
        registerCoin("token", 4, false, 4);
    public static final RegistrySupplier<BasicCoin> TIN_COIN =
        registerCoin("tin_coin", 5, true, 5);
    public static final RegistrySupplier<BasicCoin> NICKEL_COIN =
        registerCoin("nickel_coin", 6, true, 6);
    public static final RegistrySupplier<BasicCoin> SILVER_COIN =
        registerCoin("silver_coin", 7, true, 7);
    public static final RegistrySupplier<BasicCoin> STEEL_COIN =
        registerCoin("steel_coin", 8, true, 8);
    public static final RegistrySupplier<BasicCoin> BRONZE_COIN =
        registerCoin("bronze_coin", 9, true, 9);
    public static final RegistrySupplier<BasicCoin> BRASS_COIN =
        registerCoin("brass_coin", 10, true, 10);
    public static final RegistrySupplier<BasicCoin> OSMIUM_COIN =
            registerCoin("osmium_coin", 11, true, 11);
    public static final RegistrySupplier<BasicCoin> DIAMOND_COIN =
        registerCoin("diamond_coin", 12, true, 12);
    public static final RegistrySupplier<BasicCoin> EMERALD_COIN =
        registerCoin("emerald_coin", 13, true, 13);
    public static final RegistrySupplier<BasicCoin> RUBY_COIN =
        registerCoin("ruby_coin", 14, true, 14);
    public static final RegistrySupplier<BasicCoin> SAPPHIRE_COIN =
        registerCoin("sapphire_coin", 15, true, 15);
    public static final RegistrySupplier<BasicCoin> TOPAZ_COIN =
        registerCoin("topaz_coin", 16, true, 16);
    /**
     * The bag is a CoinBagItem and the purse a CoinPurseItem, and each gets a ResourceKey whose
     * path matches its registry name, as registerCoin does for the coins.
     */
    public static final RegistrySupplier<Item> COIN_BAG =
        ITEMS.register("coin_bag",
            () -> new CoinBagItem(ResourceKey.create(Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("dotcoinmod", "coin_bag")))
        );

    public static final RegistrySupplier<Item> COIN_PURSE =
            ITEMS.register("coin_purse",
                    () -> new CoinPurseItem(ResourceKey.create(Registries.ITEM,
                            ResourceLocation.fromNamespaceAndPath("dotcoinmod", "coin_purse")))
            );

    /**
     * Holds the sixteen convertible coins in the same order as the parameters of
     * updateDisabledCoins, with TOKEN absent; Arrays.asList gives a fixed-size list.
     */
    public static List<RegistrySupplier<BasicCoin>> ALL_COINS = Arrays.asList(
        COPPER_COIN,
        IRON_COIN,
        GOLD_COIN,
        PLATINUM_COIN,
        TIN_COIN,
        NICKEL_COIN,
        SILVER_COIN,
        STEEL_COIN,
        BRONZE_COIN,
        BRASS_COIN,
        OSMIUM_COIN,
        DIAMOND_COIN,
        EMERALD_COIN,
        RUBY_COIN,
        SAPPHIRE_COIN,
        TOPAZ_COIN
        );

    /**
     * Index equals each coin's currencyId. It must stay ordered cheapest to most valuable for
     * BasicCoin.updateCoinConversions.
     */
    public static BasicCoin[] currencyOrder = new BasicCoin[4];

    /**
     * Coin names in conversion order, where a lower index is the inferior currency; each
     * updateCoinConversions call replaces the whole array.
     */
    public static String[] coinConfigOrder;

    static {
        // This runs during class initialisation, so DCM.modConfig and its coin config must already
        // be loaded when ModItems is first used.
        coinConfigOrder = DCM.modConfig.coinConfig.coinConversionOrder;
    }

    /**
     * For each named coin, sets the shared rate and links the coin to the nearest enabled coin
     * below it and above it in conversionOrder. A coin at either end, or one with only disabled
     * coins on a side, gets null for that side. Example: with the order COPPER, IRON, GOLD and
     * IRON disabled, COPPER's superior is GOLD and GOLD's inferior is COPPER, while IRON itself is
     * still linked to both. The method reads the disabled flags, so updateDisabledCoins must run
     * first, and every entry must be one of the sixteen coin names.
     */
    public static void updateCoinConversions(int conversionRate, String[] conversionOrder) {
        coinConfigOrder = conversionOrder;
        for (int i = 0; i < coinConfigOrder.length; i++) {
            RegistrySupplier<BasicCoin> current = getCoinFromString(coinConfigOrder[i]);
            current.get().setConversionRate(conversionRate);

            BasicCoin superiorCurrency = null;
            BasicCoin inferiorCurrency = null;

            /* Find an inferior currency */
            int inferiorCurrencyCountDown = 1;
            // Steps back one entry at a time until it finds an enabled coin or passes index 0.
            while (inferiorCurrency == null && i - inferiorCurrencyCountDown >= 0) {
                BasicCoin c = getCoinFromString(coinConfigOrder[i - inferiorCurrencyCountDown]).get();
                if (!c.isDisabled) {
                    inferiorCurrency = c;
                    break;
                }
                inferiorCurrencyCountDown++;
            }
            /* Find a superior currency */
            int superiorCurrencyCountUp = 1;
            // Mirrors the backward search, stepping forward until the end of the array.
            while (superiorCurrency == null && i + superiorCurrencyCountUp < coinConfigOrder.length) {
                BasicCoin c = getCoinFromString(coinConfigOrder[i + superiorCurrencyCountUp]).get();
                if (!c.isDisabled) {
                    superiorCurrency = c;
                    break;
                }
                superiorCurrencyCountUp++;
            }

            // Either argument is null when no enabled neighbour exists on that side.
            current.get().setCurrencyConversions(superiorCurrency, inferiorCurrency);
        }
    }

    /**
     * Sets each coin's disabled flag from positional arguments in ALL_COINS order, so swapping two
     * arguments disables the wrong coin. Conversion links are not recomputed here.
     */
    public static void updateDisabledCoins (
            boolean copperDisabled,
            boolean ironDisabled,
            boolean goldDisabled,
            boolean platinumDisabled,
            boolean tinDisabled,
            boolean nickelDisabled,
            boolean silverDisabled,
            boolean steelDisabled,
            boolean bronzeDisabled,
            boolean brassDisabled,
            boolean osmiumDisabled,
            boolean diamondDisabled,
            boolean emeraldDisabled,
            boolean rubyDisabled,
            boolean sapphireDisabled,
            boolean topazDisabled) {

        COPPER_COIN.get().setDisabled(copperDisabled);
        IRON_COIN.get().setDisabled(ironDisabled);
        GOLD_COIN.get().setDisabled(goldDisabled);
        PLATINUM_COIN.get().setDisabled(platinumDisabled);
        TIN_COIN.get().setDisabled(tinDisabled);
        NICKEL_COIN.get().setDisabled(nickelDisabled);
        SILVER_COIN.get().setDisabled(silverDisabled);
        STEEL_COIN.get().setDisabled(steelDisabled);
        BRONZE_COIN.get().setDisabled(bronzeDisabled);
        BRASS_COIN.get().setDisabled(brassDisabled);
        OSMIUM_COIN.get().setDisabled(osmiumDisabled);
        DIAMOND_COIN.get().setDisabled(diamondDisabled);
        EMERALD_COIN.get().setDisabled(emeraldDisabled);
        RUBY_COIN.get().setDisabled(rubyDisabled);
        SAPPHIRE_COIN.get().setDisabled(sapphireDisabled);
        TOPAZ_COIN.get().setDisabled(topazDisabled);
    }

    /**
     * Integer form of the boolean overload: only the value 1 disables a coin, and 0, 2, -1 and
     * every other value leave it enabled.
     */
    public static void updateDisabledCoins (
            int copperDisabled,
            int ironDisabled,
            int goldDisabled,
            int platinumDisabled,
            int tinDisabled,
            int nickelDisabled,
            int silverDisabled,
            int steelDisabled,
            int bronzeDisabled,
            int brassDisabled,
            int osmiumDisabled,
            int diamondDisabled,
            int emeraldDisabled,
            int rubyDisabled,
            int sapphireDisabled,
            int topazDisabled) {
        updateDisabledCoins(
                copperDisabled == 1,
                ironDisabled == 1,
                goldDisabled == 1,
                platinumDisabled == 1,
                tinDisabled == 1,
                nickelDisabled == 1,
                silverDisabled == 1,
                steelDisabled == 1,
                bronzeDisabled == 1,
                brassDisabled == 1,
                osmiumDisabled == 1,
                diamondDisabled == 1,
                emeraldDisabled == 1,
                rubyDisabled == 1,
                sapphireDisabled == 1,
                topazDisabled == 1
                );
    }
    /**
     * Calls get() on the deferred items, so this may run only after registration has completed.
     */
    public static void handleCurrencyStuff() {
        COPPER_COIN.get().setCurrencyConversions(IRON_COIN.get(), null);
        IRON_COIN.get().setCurrencyConversions(GOLD_COIN.get(), COPPER_COIN.get());
        GOLD_COIN.get().setCurrencyConversions(PLATINUM_COIN.get(), IRON_COIN.get());
        PLATINUM_COIN.get().setCurrencyConversions(null, GOLD_COIN.get());

        currencyOrder[0] = COPPER_COIN.get();
        currencyOrder[1] = IRON_COIN.get();
        currencyOrder[2] = GOLD_COIN.get();
        currencyOrder[3] = PLATINUM_COIN.get();

        // The rate is applied before the disabled flags. The final updateDisabledCoins call
        // replaces the fixed neighbours set above with the nearest enabled tiers.
        updateCoinConversion(DCM.modConfig.coinConfig.conversionRate);
        updateDisabledCoins(DCM.modConfig.coinConfig.disableCopperCoin, DCM.modConfig.coinConfig.disableIronCoin, DCM.modConfig.coinConfig.disableGoldCoin, DCM.modConfig.coinConfig.disablePlatinumCoin);
    }

    /**
     * Clearing tooltips here means any names added through setTooltip must be added again after
     * every rate change.
     */
    public static void updateCoinConversion(int conversionRate) {
        COPPER_COIN.get().clearTooltips();
        IRON_COIN.get().clearTooltips();
        GOLD_COIN.get().clearTooltips();
        PLATINUM_COIN.get().clearTooltips();
        COPPER_COIN.get().setConversionRate(conversionRate);
        IRON_COIN.get().setConversionRate(conversionRate);
        GOLD_COIN.get().setConversionRate(conversionRate);
        PLATINUM_COIN.get().setConversionRate(conversionRate);
    }

    /**
     * All four flags and the array are set before any neighbour lookup, because each coin's lookup
     * reads the other coins' flags.
     */
    public static void updateDisabledCoins(boolean copper, boolean iron, boolean gold, boolean platinum) {
        COPPER_COIN.get().setDisabled(copper);
        IRON_COIN.get().setDisabled(iron);
        GOLD_COIN.get().setDisabled(gold);
        PLATINUM_COIN.get().setDisabled(platinum);

        currencyOrder[0] = COPPER_COIN.get();
        currencyOrder[1] = IRON_COIN.get();
        currencyOrder[2] = GOLD_COIN.get();
        currencyOrder[3] = PLATINUM_COIN.get();

        updateCoinConversions(COPPER_COIN.get().conversionRate, DCM.modConfig.coinConfig.coinConversionOrder);
    }

    /**
     * Integer form of the overload above, where only 1 means disabled. The same ordering applies.
     */
    public static void updateDisabledCoins(int copper, int iron, int gold, int platinum) {
        COPPER_COIN.get().setDisabled(copper);
        IRON_COIN.get().setDisabled(iron);
        GOLD_COIN.get().setDisabled(gold);
        PLATINUM_COIN.get().setDisabled(platinum);

        currencyOrder[0] = COPPER_COIN.get();
        currencyOrder[1] = IRON_COIN.get();
        currencyOrder[2] = GOLD_COIN.get();
        currencyOrder[3] = PLATINUM_COIN.get();

        updateCoinConversions(COPPER_COIN.get().conversionRate, DCM.modConfig.coinConfig.coinConversionOrder);
    }


    /**
     * Maps a name to its coin supplier, ignoring case, so "gold", "Gold" and "GOLD" all give
     * GOLD_COIN. Any other name, including "token", returns null, and a null argument fails on
     * toUpperCase.
     */
    public static RegistrySupplier<BasicCoin> getCoinFromString(String str) {
        switch (str.toUpperCase()) {
            case "COPPER":
                return COPPER_COIN;
            case "IRON":
                return IRON_COIN;
            case "GOLD":
                return GOLD_COIN;
            case "PLATINUM":
                return PLATINUM_COIN;
            case "TIN":
                return TIN_COIN;
            case "NICKEL":
                return NICKEL_COIN;
            case "SILVER":
                return SILVER_COIN;
            case "STEEL":
                return STEEL_COIN;
            case "BRONZE":
                return BRONZE_COIN;
            case "BRASS":
                return BRASS_COIN;
            case "OSMIUM":
                return OSMIUM_COIN;
            case "DIAMOND":
                return DIAMOND_COIN;
            case "EMERALD":
                return EMERALD_COIN;
            case "RUBY":
                return RUBY_COIN;
            case "SAPPHIRE":
                return SAPPHIRE_COIN;
            case "TOPAZ":
                return TOPAZ_COIN;
        }
        return null;
    }

    /**
     * The lambda captures key, so the item's ResourceKey path always equals the name the item is
     * registered under. currencyId and coinType are passed through unchanged, and every caller
     * here gives them equal values.
     */
    private static RegistrySupplier<BasicCoin> registerCoin(String key, int currencyId, boolean canConvert, int coinType) {
        return ITEMS.register(key, () -> new BasicCoin(
                ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("dotcoinmod", key)), currencyId, canConvert, coinType));
    }

    @SubscribeEvent
    public static void buildCreativeContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(COPPER_COIN);
            event.accept(IRON_COIN);
            event.accept(GOLD_COIN);
            event.accept(PLATINUM_COIN);

            event.accept(TOKEN);
        }
    }
}
