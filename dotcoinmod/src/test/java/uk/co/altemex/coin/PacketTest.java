/*
 * Checks the packets exchanged between the integrated server and Dev's client in the same process:
 * what a login pushes to the client, how the server answers each client request, and whether each
 * payload survives its codec. Client and server share the coin items and the CoinUtil fields, so
 * the tests read the client's view straight from them.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.ModItems;
import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendAutoPickupPacket;
import uk.co.altemex.coin.packet.SendCoinConversionRatePacket;
import uk.co.altemex.coin.packet.SendCoinDepositPacket;
import uk.co.altemex.coin.packet.SendCoinInventoryPacket;
import uk.co.altemex.coin.packet.SendCoinWithdrawPacket;
import uk.co.altemex.coin.packet.SendDisabledFeaturesPacket;

/** Jobs 12 and 13: what the server sends at login, and the client's requests. */
class PacketTest extends Game {
    @Test
    void loginSendsRateFeaturesAndBalances() {
        Game.wallet(Game.dev).setAll(5, 6, 7, 8);
        Game.server.leave(Game.dev);
        // Setting the client counts to -1 before rejoining shows that the balances came from the
        // login and were not left over.
        CoinUtil.copperCoinClient = CoinUtil.ironCoinClient = CoinUtil.goldCoinClient = CoinUtil.platinumCoinClient = -1;
        // Iron is disabled before rejoining so the login carries that flag, and copper then links
        // straight up to gold.
        DCM.modConfig.coinConfig.disableIronCoin = true;
        Game.dev = Game.server.join("Dev", 4);
        assertArrayEquals(new int[] {5, 6, 7, 8},
                new int[] {CoinUtil.copperCoinClient, CoinUtil.ironCoinClient, CoinUtil.goldCoinClient, CoinUtil.platinumCoinClient});
        assertTrue(ModItems.IRON_COIN.get().isDisabled);
        assertSame(ModItems.GOLD_COIN.get(), ModItems.COPPER_COIN.get().superiorCurrency);

        // The client reports its own auto pickup setting as it logs in; the saved flag gives way.
        for (boolean autoPickup : new boolean[] {false, true}) {
            Game.server.leave(Game.dev);
            DCM.modConfig.loot.autoPickup = autoPickup;
            Game.dev = Game.server.join("Dev", 4);
            assertEquals(autoPickup, ((PlayerEntityExtension) Game.dev).isAutoPickupEnabled());
        }
    }

    @Test
    void serverAnswersARateOnlyWhenItDiffers() {
        // The local rate is 7 and the server's default is 100. A request carrying 7 differs from
        // the server's rate, so the server replies and the client's gold rate becomes 100.
        ModItems.updateCoinConversion(7);
        PacketHandler.sendToServer(new SendCoinConversionRatePacket(7));
        assertEquals(100, ModItems.GOLD_COIN.get().conversionRate);

        // This request carries 100, which matches the server, so no reply comes and the local rate
        // of 5 stays.
        ModItems.updateCoinConversion(5);
        PacketHandler.sendToServer(new SendCoinConversionRatePacket(100));
        assertEquals(5, ModItems.GOLD_COIN.get().conversionRate);
    }

    @Test
    void featuresRequestGetsTheServerFlags() {
        DCM.modConfig.coinConfig.disableGoldCoin = true;
        // The flags in the request are ignored, because the reply carries the server's own flags,
        // so only gold ends up disabled.
        PacketHandler.sendToServer(new SendDisabledFeaturesPacket(false, false, false, false, true, true));
        assertTrue(ModItems.GOLD_COIN.get().isDisabled);
        assertFalse(ModItems.IRON_COIN.get().isDisabled);
    }

    @Test
    void autoPickupIsSetAsAskedOrForcedOff() {
        PlayerEntityExtension dev = (PlayerEntityExtension) Game.dev;
        PacketHandler.sendToServer(new SendAutoPickupPacket(false));
        assertFalse(dev.isAutoPickupEnabled());
        PacketHandler.sendToServer(new SendAutoPickupPacket(true));
        assertTrue(dev.isAutoPickupEnabled());
        // While the server forbids auto pickup, a request to turn it on leaves it off.
        DCM.modConfig.loot.serverAllowAutoPickup = false;
        PacketHandler.sendToServer(new SendAutoPickupPacket(true));
        assertFalse(dev.isAutoPickupEnabled());
    }

    /**
     * Encodes into a fresh unpooled buffer, decodes from the same buffer and compares the result
     * with equals. A field the codec drops or reorders shows up as a mismatch.
     */
    private static <T> void roundTrips(StreamCodec<RegistryFriendlyByteBuf, T> codec, T payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        assertEquals(payload, codec.decode(buf));
    }

    @Test
    void everyPayloadRoundTripsThroughItsCodec() {
        roundTrips(SendCoinConversionRatePacket.STREAM_CODEC, new SendCoinConversionRatePacket(300));
        roundTrips(SendDisabledFeaturesPacket.STREAM_CODEC, new SendDisabledFeaturesPacket(true, false, false, true, false, true));
        roundTrips(SendCoinInventoryPacket.STREAM_CODEC, new SendCoinInventoryPacket(1, 200, 30000, 4));
        roundTrips(SendCoinWithdrawPacket.STREAM_CODEC, new SendCoinWithdrawPacket(2, 64));
        roundTrips(SendCoinDepositPacket.STREAM_CODEC, new SendCoinDepositPacket(3, 17));
        roundTrips(SendAutoPickupPacket.STREAM_CODEC, new SendAutoPickupPacket(true));
    }
}
