/*
 * Carries a player's auto-pickup choice from client to server and stores it on the player as 1 or
 * 0. The server config can override the choice: when it disallows auto-pickup, the stored flag is
 * forced to 0 whatever the client asked for.
 */
package uk.co.altemex.coin.packet;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

public record SendAutoPickupPacket(boolean autoPickup) implements CustomPacketPayload {
    public static final Type<SendAutoPickupPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "send_auto_pickup"));

    /**
     * One boolean goes on the wire, and decoding passes it to the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SendAutoPickupPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, SendAutoPickupPacket::autoPickup,
                    SendAutoPickupPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SendAutoPickupPacket packet, final IPayloadContext context) {
        // The work is queued to the main thread because it changes player state, and on the server
        // context.player() is the player who sent the packet.
        context.enqueueWork(() -> {
            Player sender = context.player();

            // A player that does not implement PlayerEntityExtension is skipped without any reply.
            if (sender instanceof PlayerEntityExtension ext) {
                boolean allowed = DCM.modConfig.loot.serverAllowAutoPickup;

                if (!allowed) {
                    ext.setAutoPickup(0);
                    return;
                }

                ext.setAutoPickup(packet.autoPickup ? 1 : 0);
            }
        });
    }
}
