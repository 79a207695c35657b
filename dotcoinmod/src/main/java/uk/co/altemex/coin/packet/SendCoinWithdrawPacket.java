/*
 * Carries a client's request to take coins of one type out of its stored balance. The server
 * range-checks the two fields and passes the rest to CoinUtil.withdrawCoins.
 */
package uk.co.altemex.coin.packet;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import uk.co.altemex.coin.CoinUtil;

public record SendCoinWithdrawPacket(int coinType, int amount) implements CustomPacketPayload {
    public static final Type<SendCoinWithdrawPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "coin_withdraw"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SendCoinWithdrawPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SendCoinWithdrawPacket::coinType,
                    ByteBufCodecs.VAR_INT, SendCoinWithdrawPacket::amount,
                    SendCoinWithdrawPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SendCoinWithdrawPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // The type must be 0 (copper) to 3 (platinum) and the amount must be positive, or the
            // request is dropped with no reply. No balance check happens here, and the amount is
            // passed to CoinUtil.withdrawCoins unchanged.
            if (packet.coinType < 0 || packet.coinType > 3 || packet.amount <= 0) return;

            CoinUtil.withdrawCoins(context.player(), packet.coinType, packet.amount);
        });
    }
}
