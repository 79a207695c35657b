/*
 * JUnit tests that drive the coin items through the Game harness. Each test starts from a fresh
 * login with dev standing, auto pickup on, an empty wallet, no messages and nothing dropped. Tests
 * that change DCM.modConfig call Game.login again after the change. The assertions show that
 * links, rates and the disabled state follow that login. Results are read back from the held stack
 * in slot 0, the wallet by index, the dropped stacks and the last chat message.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.BasicCoin;
import uk.co.altemex.coin.item.ModItems;

/** Jobs 2 to 5: the coin items, their conversion links, converting by use, tooltips. */
class CoinTest extends Game {
    @BeforeEach
    void reset() {
        Game.login();
        Game.dev.crouching = false;
        ((PlayerEntityExtension) Game.dev).setAutoPickup(1);
        // Seventeen zeros; after conversions index 0 holds copper, 1 iron and 3 platinum.
        Game.wallet(Game.dev).setAll(new int[17]);
        Game.dev.messages.clear();
        Game.clearDropped();
    }

    /**
     * Keeps only the registry path, so expected names carry no namespace.
     */
    private static List<String> names(List<ItemStack> stacks) {
        return stacks.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
    }

    /**
     * Lines come back as plain strings with the item name first, read for dev with the normal
     * flag.
     */
    private static List<String> tooltip(Item item) {
        return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, Game.dev, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    /**
     * Overwrites slot 0, which the tests then use through the main hand and read back.
     */
    private static void hold(Item item, int count) {
        Game.dev.getInventory().setItem(0, new ItemStack(item, count));
    }

    @Test
    void coinsAreRegisteredAndListedInTabs() {
        // Each of the sixteen suppliers must resolve to the very object the registry holds under
        // its id.
        assertEquals(16, ModItems.ALL_COINS.size());
        for (var coin : ModItems.ALL_COINS) {
            assertSame(coin.get(), BuiltInRegistries.ITEM.get(coin.getId()));
        }
        assertInstanceOf(BasicCoin.class, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "token")));
        List<String> tools = names(CreativeModeTabs.displayItems(CreativeModeTabs.TOOLS_AND_UTILITIES));
        // Seventeen tools entries, of which only three names are checked; the ingredients tab must
        // list exactly these five, in this order.
        assertEquals(17, tools.size());
        assertTrue(tools.containsAll(List.of("copper_coin", "topaz_coin", "token")));
        assertEquals(List.of("copper_coin", "iron_coin", "gold_coin", "platinum_coin", "token"),
                names(CreativeModeTabs.displayItems(CreativeModeTabs.INGREDIENTS)));
    }

    @Test
    void loginLinksCoinsByConfiguredOrderSkippingDisabled() {
        // Iron is both disabled and written as "IRON". The expected links show copper joining
        // straight to gold, while iron still points to its enabled neighbours.
        DCM.modConfig.coinConfig.coinConversionOrder = new String[] {"tin", "copper", "IRON", "gold", "topaz"};
        DCM.modConfig.coinConfig.disableIronCoin = true;
        DCM.modConfig.coinConfig.conversionRate = 50;
        Game.login();
        BasicCoin tin = ModItems.TIN_COIN.get(), copper = ModItems.COPPER_COIN.get(), iron = ModItems.IRON_COIN.get();
        BasicCoin gold = ModItems.GOLD_COIN.get(), topaz = ModItems.TOPAZ_COIN.get();
        assertNull(tin.inferiorCurrency);
        assertSame(copper, tin.superiorCurrency);
        assertSame(gold, copper.superiorCurrency);
        assertSame(copper, gold.inferiorCurrency);
        assertSame(copper, iron.inferiorCurrency);
        assertSame(gold, iron.superiorCurrency);
        assertSame(gold, topaz.inferiorCurrency);
        assertNull(topaz.superiorCurrency);
        // The configured rate reaches both ends of the order alike.
        assertEquals(50, tin.conversionRate);
        assertEquals(50, topaz.conversionRate);
    }

    @Test
    void onlyDisabledNeighboursOnASideGiveNoLink() {
        // Iron's neighbours on both sides are disabled, so it gets no link either way.
        DCM.modConfig.coinConfig.disableCopperCoin = true;
        DCM.modConfig.coinConfig.disablePlatinumCoin = true;
        DCM.modConfig.coinConfig.coinConversionOrder = new String[] {"copper", "iron", "platinum"};
        Game.login();
        assertNull(ModItems.IRON_COIN.get().inferiorCurrency);
        assertNull(ModItems.IRON_COIN.get().superiorCurrency);
    }

    @Test
    void usingCoinsConvertsUpIntoTheWalletOrDown() {
        // At a rate of 100, using 150 copper takes 100 and adds one iron at wallet index 1.
        // Crouching reverses this: one of two iron becomes 100 copper at index 0.
        hold(ModItems.COPPER_COIN.get(), 150);
        Game.dev.useItem(InteractionHand.MAIN_HAND);
        assertEquals(50, Game.dev.getInventory().getItem(0).getCount());
        assertEquals(1, Game.wallet(Game.dev).getValue(1));

        hold(ModItems.IRON_COIN.get(), 2);
        Game.dev.crouching = true;
        Game.dev.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, Game.dev.getInventory().getItem(0).getCount());
        assertEquals(100, Game.wallet(Game.dev).getValue(0));
    }

    @Test
    void convertedCoinDropsWithAutoPickupOff() {
        ((PlayerEntityExtension) Game.dev).setAutoPickup(0);
        hold(ModItems.GOLD_COIN.get(), 100);
        Game.dev.useItem(InteractionHand.MAIN_HAND);
        assertEquals(List.of("1 dotcoinmod:platinum_coin"), Game.dropped().stream().map(ItemStack::toString).toList());
        assertEquals(0, Game.wallet(Game.dev).getValue(3));
    }

    @Test
    void refusedConversionsSayWhy() {
        // Three refusals, each with its own message: too few coins, a token, and a coin disabled
        // before re-login; the held stack keeps its count.
        hold(ModItems.COPPER_COIN.get(), 99);
        Game.dev.useItem(InteractionHand.MAIN_HAND);
        assertEquals("You need 100 coins to convert this!", Game.lastMessage(Game.dev));
        assertEquals(99, Game.dev.getInventory().getItem(0).getCount());

        hold(ModItems.TOKEN.get(), 1);
        Game.dev.useItem(InteractionHand.MAIN_HAND);
        assertEquals("Coin conversion is disabled on this server.", Game.lastMessage(Game.dev));

        DCM.modConfig.coinConfig.disableGoldCoin = true;
        Game.login();
        hold(ModItems.GOLD_COIN.get(), 100);
        Game.dev.useItem(InteractionHand.MAIN_HAND);
        assertEquals("This coin has been disabled on this server", Game.lastMessage(Game.dev));
        assertEquals(100, Game.dev.getInventory().getItem(0).getCount());
    }

    @Test
    void tooltipsNameNeighboursOrSayDisabled() {
        // The set tooltip line sits between the name and the coin's own lines. Platinum, last in
        // the order, offers only the crouch conversion down to gold.
        ModItems.COPPER_COIN.get().setTooltip(Component.literal("Minted"));
        assertEquals(List.of("Copper Coin", "Minted", "The cheapest form of currency", "Right click to convert to Iron Coin"),
                tooltip(ModItems.COPPER_COIN.get()));
        assertEquals(List.of("Platinum Coin", "Wow! You're rich!", "Crouch and right click to convert to Gold Coin"),
                tooltip(ModItems.PLATINUM_COIN.get()));
        assertEquals(List.of("Token"), tooltip(ModItems.TOKEN.get()));

        // A disabled coin shows only the disabled line, and a rate of 0 makes gold report
        // conversion as disabled.
        DCM.modConfig.coinConfig.disableIronCoin = true;
        DCM.modConfig.coinConfig.conversionRate = 0;
        Game.login();
        assertEquals(List.of("Iron Coin", "This coin has been disabled on this server"), tooltip(ModItems.IRON_COIN.get()));
        assertEquals(List.of("Gold Coin", "Coin conversion is disabled on this server."), tooltip(ModItems.GOLD_COIN.get()));
    }
}
