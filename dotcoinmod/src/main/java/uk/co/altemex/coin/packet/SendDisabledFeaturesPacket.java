/*
 * Brings the client's settings into line with the server config: which coins are disabled, whether
 * the wallet is enabled and whether auto-pickup is allowed. The client sends this packet to ask,
 * and the server ignores its contents. The server replies with six flags read from its own config.
 * The client passes the four coin flags to ModItems.updateDisabledCoins as 1 or 0 and writes the
 * other two straight into its in-memory DCM.modConfig.
 */
package uk.co.altemex.coin.packet;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.item.ModItems;

/**
 * The first four flags carry the disable settings, so true means that coin is disabled. The last
 * two are enable flags, so true means the feature is on.
 */
public record SendDisabledFeaturesPacket(
        boolean copperCoin,
        boolean ironCoin,
        boolean goldCoin,
        boolean platinumCoin,
        boolean walletEnabled,
        boolean autoPickupEnabled
) implements CustomPacketPayload {
    public static final Type<SendDisabledFeaturesPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "disabled_features"));

    /**
     * Six booleans are written in declaration order and read back in that same order, so
     * reordering either list changes the wire format.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SendDisabledFeaturesPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, SendDisabledFeaturesPacket::copperCoin,
                    ByteBufCodecs.BOOL, SendDisabledFeaturesPacket::ironCoin,
                    ByteBufCodecs.BOOL, SendDisabledFeaturesPacket::goldCoin,
                    ByteBufCodecs.BOOL, SendDisabledFeaturesPacket::platinumCoin,
                    ByteBufCodecs.BOOL, SendDisabledFeaturesPacket::walletEnabled,
                    ByteBufCodecs.BOOL, SendDisabledFeaturesPacket::autoPickupEnabled,
                    SendDisabledFeaturesPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Replies only to the sending ServerPlayer and never reads the incoming flags, so every
     * request gets the same reply.
     */
    public static void handleServer(final SendDisabledFeaturesPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player sender = context.player();
            if (sender instanceof ServerPlayer player) {
                PacketHandler.sendToClient(
                        new SendDisabledFeaturesPacket(
                                DCM.modConfig.coinConfig.disableCopperCoin,
                                DCM.modConfig.coinConfig.disableIronCoin,
                                DCM.modConfig.coinConfig.disableGoldCoin,
                                DCM.modConfig.coinConfig.disablePlatinumCoin,
                                DCM.modConfig.gui.walletEnabled,
                                DCM.modConfig.loot.serverAllowAutoPickup
                        ),
                        player
                );
            }
        });
    }

    public static void handleClient(final SendDisabledFeaturesPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            ModItems.updateDisabledCoins(
                    packet.copperCoin ? 1 : 0,
                    packet.ironCoin ? 1 : 0,
                    packet.goldCoin ? 1 : 0,
                    packet.platinumCoin ? 1 : 0
            );
            // These lines overwrite the client's own config values in memory, so client code that
            // reads them afterwards sees the server's settings.
            DCM.modConfig.gui.walletEnabled = packet.walletEnabled;
            DCM.modConfig.loot.serverAllowAutoPickup = packet.autoPickupEnabled;
        });
    }
}
