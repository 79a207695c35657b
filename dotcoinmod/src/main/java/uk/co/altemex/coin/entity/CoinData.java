package uk.co.altemex.coin.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendCoinInventoryPacket;

/**
 * One counter per coin type, indexed by the coin type ModItems gives each coin: 0 copper, 1 iron,
 * 2 gold, 3 platinum, 4 token, 5 tin ... 16 topaz, as in setAll.
 */
public class CoinData {

    private final int[] coinSlots;

    public CoinData() {
        coinSlots = new int[17];
    }

    /**
     * slotId must be 0 to 16, otherwise the array access throws.
     */
    public int getValue(int slotId) {
        return coinSlots[slotId];
    }

    public void setValue(int slotId, int value) {
        coinSlots[slotId] = value;
    }

    /**
     * Adds coins to a slot, capping it at the configured maximum slot size. Any coins beyond the maximum
     * are returned as a coin stack; otherwise an empty stack is returned.
     */
    public ItemStack addToTotal(int slotId, int value) {
        // Stays EMPTY when everything fits.
        ItemStack remainder = ItemStack.EMPTY;

        /**
         * If the addition overflows, fill the slot up to the maximum and return the excess as a stack
         */
        if(coinSlots[slotId] + value > DCM.modConfig.gui.walletMaxSlotSize) {
            // With a maximum of 1000, a slot at 950 and value 80: the slot becomes 1000 and a
            // stack of 30 is returned.
            int remaining = (coinSlots[slotId] + value) - DCM.modConfig.gui.walletMaxSlotSize;
            coinSlots[slotId] = DCM.modConfig.gui.walletMaxSlotSize;
            remainder = CoinUtil.generateCoinStack(slotId, remaining);
        } else {
            coinSlots[slotId] += value;
        }

        return remainder;
    }

    public void setAll(int copper, int iron, int gold, int platinum) {
        coinSlots[0] = copper;
        coinSlots[1] = iron;
        coinSlots[2] = gold;
        coinSlots[3] = platinum;
    }

    public void setAll(int... values) {
        System.arraycopy(values, 0, coinSlots, 0, values.length);
    }

    /**
     * The player must be a ServerPlayer, or the cast below fails.
     */
    public void sendChangedData(Player player) {
        //Send the coin inventory to the client to sync up
        PacketHandler.sendToClient(SendCoinInventoryPacket.fromPlayer(player), (ServerPlayer) player);
    }
}
