/*
 * Registers the mod's six network payloads with NeoForge when the registration event fires, and
 * offers two thin wrappers for sending a payload to one player or to the server. Each registration
 * pairs a payload's type id, its stream codec and its handler. The version string "1" passed to
 * the registrar applies to all six payloads. Two payloads travel both ways, three go only from
 * client to server and one goes only from server to client.
 */
package uk.co.altemex.coin.packet;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Subscribed on the MOD bus, which is where the payload registration event is posted, so
 * registerPayloads runs during startup without being called by hand.
 */
@EventBusSubscriber(modid = "dotcoinmod", bus = EventBusSubscriber.Bus.MOD)
public class PacketHandler {

    @SubscribeEvent
    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");
        // Bidirectional: the client sends its own value as a request and the server replies.
        // DirectionalPayloadHandler picks the handler by the side that receives the packet; it
        // takes the client-side handler first.
        registrar.playBidirectional(SendCoinConversionRatePacket.TYPE, SendCoinConversionRatePacket.STREAM_CODEC, new DirectionalPayloadHandler<>(
                SendCoinConversionRatePacket::handleClient,
                SendCoinConversionRatePacket::handleServer
        ));
        registrar.playBidirectional(SendDisabledFeaturesPacket.TYPE, SendDisabledFeaturesPacket.STREAM_CODEC, new DirectionalPayloadHandler<>(
                SendDisabledFeaturesPacket::handleClient,
                SendDisabledFeaturesPacket::handleServer
        ));
        // Withdraw, deposit and auto-pickup requests are accepted only from the client, so their
        // single handlers always run on the server side.
        registrar.playToServer(SendCoinWithdrawPacket.TYPE, SendCoinWithdrawPacket.STREAM_CODEC, SendCoinWithdrawPacket::handle);
        registrar.playToServer(SendCoinDepositPacket.TYPE, SendCoinDepositPacket.STREAM_CODEC, SendCoinDepositPacket::handle);
        registrar.playToServer(SendAutoPickupPacket.TYPE, SendAutoPickupPacket.STREAM_CODEC, SendAutoPickupPacket::handle);
        // Coin balances flow only from server to client, and the client copies them into static
        // fields in CoinUtil.
        registrar.playToClient(SendCoinInventoryPacket.TYPE, SendCoinInventoryPacket.STREAM_CODEC, SendCoinInventoryPacket::handle);

    }

    /**
     * The payload's type must be registered above, or the client cannot decode it.
     */
    public static void sendToClient(CustomPacketPayload message, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, message);
    }

    /**
     * Used from the client side: delivers the payload to the connected server.
     */
    public static void sendToServer(CustomPacketPayload message) {
        PacketDistributor.sendToServer(message);
    }
}
