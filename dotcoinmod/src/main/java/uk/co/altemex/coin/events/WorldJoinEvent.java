/*
 * On world login, syncs coin settings between the two sides, reading everything from the static
 * DCM.modConfig. The server sends the joining player the conversion rate, the per-coin disable
 * flags, the wallet and auto-pickup flags, and the wallet contents if the wallet is enabled. The
 * client applies its own rate and disable flags to the coin items.
 */
package uk.co.altemex.coin.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.item.ModItems;
import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendAutoPickupPacket;
import uk.co.altemex.coin.packet.SendCoinConversionRatePacket;
import uk.co.altemex.coin.packet.SendCoinInventoryPacket;
import uk.co.altemex.coin.packet.SendDisabledFeaturesPacket;

public class WorldJoinEvent {
    public static void onWorldLogin(Player player) {
        Level world = player.level();
        // Only the server holds the authoritative config, so it pushes the rate, the disabled
        // flags and the wallet contents to the joining client. The ServerPlayer cast holds only on
        // this branch.
        if (!world.isClientSide()) { // Server side
            ServerPlayer serverPlayer = (ServerPlayer) player;
            PacketHandler.sendToClient(new SendCoinConversionRatePacket(DCM.modConfig.coinConfig.conversionRate), serverPlayer);
            PacketHandler.sendToClient(new SendDisabledFeaturesPacket(DCM.modConfig.coinConfig.disableCopperCoin, DCM.modConfig.coinConfig.disableIronCoin,
                    DCM.modConfig.coinConfig.disableGoldCoin, DCM.modConfig.coinConfig.disablePlatinumCoin, DCM.modConfig.gui.walletEnabled, DCM.modConfig.loot.serverAllowAutoPickup), serverPlayer);
            if (DCM.modConfig.gui.walletEnabled) {
                // Wallet contents are only sent when the wallet is enabled, and are built from the
                // joining player's own data.
                PacketHandler.sendToClient(SendCoinInventoryPacket.fromPlayer(serverPlayer), serverPlayer);
            }
        } else { // Client side only
            // The client applies its local config to ModItems at once, without waiting for the
            // server's packets.
            ModItems.updateCoinConversion(DCM.modConfig.coinConfig.conversionRate);
            ModItems.updateDisabledCoins(DCM.modConfig.coinConfig.disableCopperCoin, DCM.modConfig.coinConfig.disableIronCoin,
                    DCM.modConfig.coinConfig.disableGoldCoin, DCM.modConfig.coinConfig.disablePlatinumCoin);
            if (DCM.modConfig.gui.walletEnabled) {
                // Only the player's auto-pickup preference goes up, and only when the wallet is
                // enabled.
                PacketHandler.sendToServer(new SendAutoPickupPacket(DCM.modConfig.loot.autoPickup));
            }
        }
    }
}
