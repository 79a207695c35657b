/*
 * Server-side player hooks that keep the coin wallet when the game replaces a player entity and
 * move picked-up coins straight into it. onPlayerClone carries the CoinData from the old player
 * object to the new one. onItemPickup intercepts coin pickups for players with auto pickup on and
 * deposits the stack through CoinUtil.depositCoins instead of the inventory.
 */
package uk.co.altemex.coin.events;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.ModItems;

public class PlayerEvents {
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only a clone that follows a death skips the copy while dropping is enabled, since the
        // coins were dropped then.
        if(DCM.modConfig.loot.dropCoinsOnPlayerDeath && event.isWasDeath()) return;
        PlayerEntityExtension oldPlayer = (PlayerEntityExtension)event.getOriginal();
        PlayerEntityExtension newPlayer = (PlayerEntityExtension)event.getEntity();
        // An old player without coin data gets a fresh CoinData, whose 17 slots already start at
        // zero, and setAll zeroes the first four again.
        if(oldPlayer.getCoinData() != null) {
            newPlayer.setCoinData(oldPlayer.getCoinData());
        } else {
            CoinData newCoinData = new CoinData();
            newCoinData.setAll(0, 0, 0, 0);
            newPlayer.setCoinData(newCoinData);
        }
    }

    @SubscribeEvent
    public static void onItemPickup(ItemEntityPickupEvent.Pre event) {
        if (DCM.modConfig == null || !DCM.modConfig.gui.walletEnabled) return;

        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // Only server players with auto pickup switched on are handled, and any item that is not
        // one of the four metal coins returns early and is picked up normally.
        if (!((PlayerEntityExtension) player).isAutoPickupEnabled()) return;

        ItemEntity itemEntity = event.getItemEntity();
        ItemStack stack = itemEntity.getItem();

        int coinType;
        if (stack.is(ModItems.COPPER_COIN.get())) {
            coinType = 0;
        }
        else if (stack.is(ModItems.IRON_COIN.get())) {
            coinType = 1;
        }
        else if (stack.is(ModItems.GOLD_COIN.get())) {
            coinType = 2;
        }
        else if (stack.is(ModItems.PLATINUM_COIN.get())) {
            coinType = 3;
        }
        else return;

        int amount = stack.getCount();

        // The whole stack count goes to the wallet and the pickup advancement still fires. The
        // stack is then emptied, the entity discarded and vanilla pickup denied, so the coins are
        // not also added to the inventory.
        CoinUtil.depositCoins(player, coinType, amount);
        CriteriaTriggers.THROWN_ITEM_PICKED_UP_BY_PLAYER.trigger(player, stack, itemEntity);
        stack.setCount(0);
        itemEntity.setRemoved(Entity.RemovalReason.DISCARDED);
        event.setCanPickup(TriState.FALSE);
    }

}
