package uk.co.altemex.coin;

import java.util.Arrays;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.BasicCoin;
import uk.co.altemex.coin.item.ModItems;

/**
 * Coin helpers shared by the server and the client. A coin type is the number ModItems gives each
 * coin (0 copper, 1 iron, 2 gold, 3 platinum, 4 token, 5 tin ... 16 topaz) and the wallet slot it
 * is kept in.
 */
public class CoinUtil {
    /** The local player's balances, as the server last sent them. */
    public static int copperCoinClient;
    public static int ironCoinClient;
    public static int goldCoinClient;
    public static int platinumCoinClient;

    /**
     * Puts coins into the player's wallet and syncs it; what does not fit under walletMaxSlotSize
     * goes back to the player's inventory, or is dropped when that is full.
     */
    public static void depositCoins(Player player, int coinType, int amount) {
        CoinData coinData = ((PlayerEntityExtension) player).getCoinData();
        ItemStack remainder = coinData.addToTotal(coinType, amount);
        if (!remainder.isEmpty()) {
            player.getInventory().placeItemBackInInventory(remainder);
        }
        coinData.sendChangedData(player);
    }

    /**
     * Takes coins out of the wallet into the player's inventory; asking for more than the slot
     * holds takes nothing.
     */
    public static void withdrawCoins(Player player, int coinType, int amount) {
        CoinData coinData = ((PlayerEntityExtension) player).getCoinData();
        if (coinData.getValue(coinType) < amount) {
            return;
        }
        coinData.setValue(coinType, coinData.getValue(coinType) - amount);
        player.getInventory().placeItemBackInInventory(generateCoinStack(coinType, amount));
        coinData.sendChangedData(player);
    }

    public static ItemStack generateCoinStack(int coinType, int amount) {
        if (coinType == ModItems.TOKEN.get().getCoinType()) {
            return new ItemStack(ModItems.TOKEN.get(), amount);
        }
        return ModItems.ALL_COINS.stream().map(coin -> coin.get())
                .filter(coin -> coin.getCoinType() == coinType)
                .findFirst().map(coin -> new ItemStack(coin, amount)).orElse(ItemStack.EMPTY);
    }

    /**
     * The coin type of a stack of coins, or -1 for anything else.
     */
    public static int getCoinType(ItemStack stack) {
        return stack.getItem() instanceof BasicCoin coin ? coin.getCoinType() : -1;
    }

    /**
     * The coin type for a coin name such as "gold", in any case, or -1 for a name the mod does not
     * know.
     */
    public static int typeId(String name) {
        var coin = ModItems.getCoinFromString(name);
        return coin == null ? -1 : coin.get().getCoinType();
    }

    /**
     * How many times a mob's coin table is rolled: once per 20 max health.
     */
    public static float dropLevelFromHealth(float maxHealth) {
        return maxHealth / 20f;
    }

    /**
     * The configured drop weight of a coin by name; coins without a weight in the config get 0.
     */
    public static int getDropratesFor(String name) {
        var droprates = DCM.modConfig.loot.droprates;
        return switch (name.toLowerCase()) {
            case "copper" -> droprates.copper;
            case "iron" -> droprates.iron;
            case "gold" -> droprates.gold;
            case "platinum" -> droprates.platinum;
            default -> 0;
        };
    }

    public static boolean isCurrentDimensionAllowed(String dimension) {
        return !Arrays.asList(DCM.modConfig.coinConfig.dimensionBlacklist).contains(dimension);
    }

    public static boolean isEntityBlacklisted(String entity) {
        return Arrays.asList(DCM.modConfig.coinConfig.entityBlacklist).contains(entity);
    }

    public static boolean isIncluded(String entity) {
        return Arrays.asList(DCM.modConfig.coinConfig.includedEntities).contains(entity);
    }
}
