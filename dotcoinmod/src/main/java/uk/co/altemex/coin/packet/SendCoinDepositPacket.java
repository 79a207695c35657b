/*
 * Handles a client's request to deposit coins from the stack held on the cursor into the player's
 * coin store, with types 0 copper, 1 iron, 2 gold and 3 platinum. The server checks the request
 * against what the player actually carries and then calls CoinUtil.depositCoins. It then removes
 * the same number of coins from the carried stack and pushes the menu change back to the client.
 */
package uk.co.altemex.coin.packet;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.item.ModItems;

public record SendCoinDepositPacket(int coinType, int amount) implements CustomPacketPayload {
    public static final Type<SendCoinDepositPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "coin_deposit"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SendCoinDepositPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SendCoinDepositPacket::coinType,
                    ByteBufCodecs.VAR_INT, SendCoinDepositPacket::amount,
                    SendCoinDepositPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SendCoinDepositPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player sender = context.player();
            if (!(sender instanceof ServerPlayer player)) return;

            // Rejects types outside 0 to 3 and zero or negative amounts before the menu is
            // touched.
            if (packet.coinType() < 0 || packet.coinType() > 3 || packet.amount() <= 0) return;

            // This is the stack held on the cursor of the currently open container menu, not a
            // hotbar slot.
            ItemStack carried = player.containerMenu.getCarried();
            if (carried.isEmpty()) return;

            if (!isCorrectCoin(carried, packet.coinType())) return;

            int available = carried.getCount();
            // For example, a player carrying 20 gold coins who asks to deposit 25 has the whole
            // request dropped; it is not clamped to 20.
            if (packet.amount() > available) return;

            CoinUtil.depositCoins(player, packet.coinType(), packet.amount());
            // shrink changes the carried stack in place, and broadcastChanges then syncs the new
            // count to the client.
            carried.shrink(packet.amount());

            player.containerMenu.broadcastChanges();
        });
    }

    /**
     * Maps the numeric type to its coin item, and any number outside 0 to 3 matches nothing.
     */
    private static boolean isCorrectCoin(ItemStack stack, int coinType) {
        switch (coinType) {
            case 0: return stack.is(ModItems.COPPER_COIN.get());
            case 1: return stack.is(ModItems.IRON_COIN.get());
            case 2: return stack.is(ModItems.GOLD_COIN.get());
            case 3: return stack.is(ModItems.PLATINUM_COIN.get());
            default: return false;
        }
    }
}
