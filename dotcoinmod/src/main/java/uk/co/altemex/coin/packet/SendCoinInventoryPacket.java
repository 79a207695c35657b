/*
 * Snapshots the four coin counts stored on a player and carries them from server to client, where
 * they replace the static client-side counts in CoinUtil. fromPlayer builds the packet on the
 * server from the player's CoinData. If the player has no CoinData yet, it creates an all-zero one
 * and attaches it, so a fresh player reports four zeros instead of failing. The client handler
 * overwrites all four fields together, so each packet is a full state rather than a change.
 */
package uk.co.altemex.coin.packet;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

public record SendCoinInventoryPacket(int copper, int iron, int gold, int platinum) implements CustomPacketPayload {
    public static final Type<SendCoinInventoryPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "coin_inventory"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SendCoinInventoryPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SendCoinInventoryPacket::copper,
                    ByteBufCodecs.VAR_INT, SendCoinInventoryPacket::iron,
                    ByteBufCodecs.VAR_INT, SendCoinInventoryPacket::gold,
                    ByteBufCodecs.VAR_INT, SendCoinInventoryPacket::platinum,
                    SendCoinInventoryPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Casts without checking, so the player must implement PlayerEntityExtension or a
     * ClassCastException is thrown.
     */
    public static SendCoinInventoryPacket fromPlayer(Player player) {
        CoinData coinData = ((PlayerEntityExtension) player).getCoinData();
        if (coinData == null) {
            coinData = new CoinData();
            coinData.setAll(0, 0, 0, 0);
            ((PlayerEntityExtension) player).setCoinData(coinData);
        }

        // Indices 0 to 3 are read in the record's field order: copper, iron, gold, platinum.
        return new SendCoinInventoryPacket(
                coinData.getValue(0),
                coinData.getValue(1),
                coinData.getValue(2),
                coinData.getValue(3)
        );
    }

    public static void handle(final SendCoinInventoryPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            CoinUtil.copperCoinClient = packet.copper;
            CoinUtil.ironCoinClient = packet.iron;
            CoinUtil.goldCoinClient = packet.gold;
            CoinUtil.platinumCoinClient = packet.platinum;
        });
    }
}
