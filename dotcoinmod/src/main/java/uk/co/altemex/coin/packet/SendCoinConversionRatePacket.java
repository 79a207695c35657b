/*
 * Keeps the client's coin conversion rate in step with the server's config. The client sends the
 * rate it currently holds, and the server compares it with its own config value. Only when they
 * differ does the server answer with its own rate, which the client then passes to
 * ModItems.updateCoinConversion. When the rates match, no reply is sent and the client keeps its
 * value.
 */
package uk.co.altemex.coin.packet;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.item.ModItems;

public record SendCoinConversionRatePacket(int data) implements CustomPacketPayload {
    public static final Type<SendCoinConversionRatePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "coin_conversion_rate"));

    /**
     * The rate is written as a VarInt, so small values take fewer bytes, while negative values
     * still round-trip using the full five bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SendCoinConversionRatePacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SendCoinConversionRatePacket::data,
                    SendCoinConversionRatePacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(final SendCoinConversionRatePacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // For example, if the client sends 100 and the server config holds 64, the server
            // replies with 64. Had the client sent 64, nothing would be sent back.
            if (packet.data != DCM.modConfig.coinConfig.conversionRate) {
                Player player = context.player();
                if (player instanceof ServerPlayer sp) {
                    PacketDistributor.sendToPlayer(sp, new SendCoinConversionRatePacket(DCM.modConfig.coinConfig.conversionRate));
                }
            }
        });
    }

    public static void handleClient(final SendCoinConversionRatePacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> ModItems.updateCoinConversion(packet.data));
    }
}
