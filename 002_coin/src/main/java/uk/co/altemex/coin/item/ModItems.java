package uk.co.altemex.coin.item;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import uk.co.altemex.coin.DCM;

@EventBusSubscriber(modid = "dotcoinmod", bus = EventBusSubscriber.Bus.MOD)
public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dotcoinmod");

    /**
     * Index equals each coin's currencyId. It must stay ordered cheapest to most valuable for
     * BasicCoin.updateCoinConversions.
     */
    public static BasicCoin[] currencyOrder = new BasicCoin[4];

    // coins
    public static final DeferredItem<BasicCoin> COPPER_COIN = ITEMS.registerItem("copper_coin",
            (properties) -> new BasicCoin(properties, 0),
            new Item.Properties()
    );
    public static final DeferredItem<BasicCoin> IRON_COIN = ITEMS.registerItem("iron_coin",
            (properties) -> new BasicCoin(properties, 1),
            new Item.Properties()
    );
    public static final DeferredItem<BasicCoin> GOLD_COIN = ITEMS.registerItem("gold_coin",
            (properties) -> new BasicCoin(properties, 2),
            new Item.Properties()
    );
    public static final DeferredItem<BasicCoin> PLATINUM_COIN = ITEMS.registerItem("platinum_coin",
            (properties) -> new BasicCoin(properties, 3),
            new Item.Properties()
    );
    public static final DeferredItem<Item> TOKEN = ITEMS.registerSimpleItem("token");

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
        COPPER_COIN.get().isDisabled(copper);
        IRON_COIN.get().isDisabled(iron);
        GOLD_COIN.get().isDisabled(gold);
        PLATINUM_COIN.get().isDisabled(platinum);

        currencyOrder[0] = COPPER_COIN.get();
        currencyOrder[1] = IRON_COIN.get();
        currencyOrder[2] = GOLD_COIN.get();
        currencyOrder[3] = PLATINUM_COIN.get();

        COPPER_COIN.get().updateCoinConversions();
        IRON_COIN.get().updateCoinConversions();
        GOLD_COIN.get().updateCoinConversions();
        PLATINUM_COIN.get().updateCoinConversions();
    }

    /**
     * Integer form of the overload above, where only 1 means disabled. The same ordering applies.
     */
    public static void updateDisabledCoins(int copper, int iron, int gold, int platinum) {
        COPPER_COIN.get().isDisabled(copper);
        IRON_COIN.get().isDisabled(iron);
        GOLD_COIN.get().isDisabled(gold);
        PLATINUM_COIN.get().isDisabled(platinum);

        currencyOrder[0] = COPPER_COIN.get();
        currencyOrder[1] = IRON_COIN.get();
        currencyOrder[2] = GOLD_COIN.get();
        currencyOrder[3] = PLATINUM_COIN.get();

        COPPER_COIN.get().updateCoinConversions();
        IRON_COIN.get().updateCoinConversions();
        GOLD_COIN.get().updateCoinConversions();
        PLATINUM_COIN.get().updateCoinConversions();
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
