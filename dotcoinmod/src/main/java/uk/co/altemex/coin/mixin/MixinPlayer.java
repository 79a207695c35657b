/*
 * Gives each player a 17-slot coin wallet plus auto-pickup and auto-convert flags, stored as
 * fields merged into Player. When the wallet is enabled, the save and load hooks write and read
 * the slots as coinslot0 to coinslot16, along with autoPickup. On death, after equipment is
 * dropped, every slot is dropped as a coin stack, the wallet is zeroed and the change is sent to
 * the client. The PlayerEntityExtension methods give other code access to this state, creating an
 * empty wallet when none exists yet.
 */
package uk.co.altemex.coin.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

@Mixin(Player.class)
public abstract class MixinPlayer implements PlayerEntityExtension {

    /**
     * Stays null until a load, a save, an accessor or a setter fills it, so each use checks for
     * null or creates a wallet first.
     */
    private CoinData coinData;
    /**
     * Counts as enabled only when it is exactly 1, and is kept through saves.
     */
    private int autoPickup = 1;
    /**
     * Held only in memory; neither save hook writes or reads it, so it starts at 1 each time the
     * player is created.
     */
    private int autoConvert = 1;

    /**
     * Runs at RETURN, so the wallet keys are added after the vanilla player data is written into
     * the same tag.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    public void injectWriteSaveData(CompoundTag nbt, CallbackInfo ci) {
        if (DCM.modConfig.gui.walletEnabled) {
            // Saving before any wallet exists still writes 17 slot keys, all read from a freshly
            // created CoinData.
            if (coinData == null) {
                coinData = new CoinData();
            }

            // to save the player data to disk
            nbt.putInt("coinslot0", coinData.getValue(0));
            nbt.putInt("coinslot1", coinData.getValue(1));
            nbt.putInt("coinslot2", coinData.getValue(2));
            nbt.putInt("coinslot3", coinData.getValue(3));
            nbt.putInt("coinslot4", coinData.getValue(4));
            nbt.putInt("coinslot5", coinData.getValue(5));
            nbt.putInt("coinslot6", coinData.getValue(6));
            nbt.putInt("coinslot7", coinData.getValue(7));
            nbt.putInt("coinslot8", coinData.getValue(8));
            nbt.putInt("coinslot9", coinData.getValue(9));
            nbt.putInt("coinslot10", coinData.getValue(10));
            nbt.putInt("coinslot11", coinData.getValue(11));
            nbt.putInt("coinslot12", coinData.getValue(12));
            nbt.putInt("coinslot13", coinData.getValue(13));
            nbt.putInt("coinslot14", coinData.getValue(14));
            nbt.putInt("coinslot15", coinData.getValue(15));
            nbt.putInt("coinslot16", coinData.getValue(16));
            nbt.putInt("autoPickup", autoPickup);
        }
    }


    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    public void injectReadSaveData(CompoundTag nbt, CallbackInfo ci) {
        if (DCM.modConfig.gui.walletEnabled) {
            // Replaces any wallet already held; a save missing a slot key loads that slot as 0,
            // since getInt returns 0 for an absent key.
            coinData = new CoinData();

            // to read the player data from disk
            coinData.setValue(0, nbt.getInt("coinslot0"));
            coinData.setValue(1, nbt.getInt("coinslot1"));
            coinData.setValue(2, nbt.getInt("coinslot2"));
            coinData.setValue(3, nbt.getInt("coinslot3"));
            coinData.setValue(4, nbt.getInt("coinslot4"));
            coinData.setValue(5, nbt.getInt("coinslot5"));
            coinData.setValue(6, nbt.getInt("coinslot6"));
            coinData.setValue(7, nbt.getInt("coinslot7"));
            coinData.setValue(8, nbt.getInt("coinslot8"));
            coinData.setValue(9, nbt.getInt("coinslot9"));
            coinData.setValue(10, nbt.getInt("coinslot10"));
            coinData.setValue(11, nbt.getInt("coinslot11"));
            coinData.setValue(12, nbt.getInt("coinslot12"));
            coinData.setValue(13, nbt.getInt("coinslot13"));
            coinData.setValue(14, nbt.getInt("coinslot14"));
            coinData.setValue(15, nbt.getInt("coinslot15"));
            coinData.setValue(16, nbt.getInt("coinslot16"));
            // keep the default when the save has no stored value
            if (nbt.contains("autoPickup")) {
                autoPickup = nbt.getInt("autoPickup");
            }
        }
    }

    /**
     * Hooked at the end of equipment dropping, so coins come out together with the rest of the
     * death drops.
     */
    @Inject(method = "dropEquipment", at = @At("TAIL"))
    public void dropCoins(CallbackInfo ci) {
        Level level = this.getInstance().level();
        if (!level.isClientSide &&
                DCM.modConfig.gui.walletEnabled &&
                DCM.modConfig.loot.dropCoinsOnPlayerDeath &&
                this.getInstance() instanceof Player) {
            // The cast depends on the client-side check above, since only server players are
            // ServerPlayer.
            ServerPlayer player = (ServerPlayer) this.getInstance();

            // if the coin data is not null for whatever reason... generate and drop
            if (coinData != null) {
                // Slot index i always pairs with coin index i, in the same 0 to 16 order that the
                // save keys use.
                player.drop(CoinUtil.generateCoinStack(0, coinData.getValue(0)), true, false);
                player.drop(CoinUtil.generateCoinStack(1, coinData.getValue(1)), true, false);
                player.drop(CoinUtil.generateCoinStack(2, coinData.getValue(2)), true, false);
                player.drop(CoinUtil.generateCoinStack(3, coinData.getValue(3)), true, false);
                player.drop(CoinUtil.generateCoinStack(4, coinData.getValue(4)), true, false);
                player.drop(CoinUtil.generateCoinStack(5, coinData.getValue(5)), true, false);
                player.drop(CoinUtil.generateCoinStack(6, coinData.getValue(6)), true, false);
                player.drop(CoinUtil.generateCoinStack(7, coinData.getValue(7)), true, false);
                player.drop(CoinUtil.generateCoinStack(8, coinData.getValue(8)), true, false);
                player.drop(CoinUtil.generateCoinStack(9, coinData.getValue(9)), true, false);
                player.drop(CoinUtil.generateCoinStack(10, coinData.getValue(10)), true, false);
                player.drop(CoinUtil.generateCoinStack(11, coinData.getValue(11)), true, false);
                player.drop(CoinUtil.generateCoinStack(12, coinData.getValue(12)), true, false);
                player.drop(CoinUtil.generateCoinStack(13, coinData.getValue(13)), true, false);
                player.drop(CoinUtil.generateCoinStack(14, coinData.getValue(14)), true, false);
                player.drop(CoinUtil.generateCoinStack(15, coinData.getValue(15)), true, false);
                player.drop(CoinUtil.generateCoinStack(16, coinData.getValue(16)), true, false);
                // Zeroing after the drops keeps the same coins from remaining in the wallet too,
                // which would duplicate them.
                coinData.setAll(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                // Without this, the client would keep showing the pre-death balance.
                coinData.sendChangedData(player);
            }
        }
    }

    // I know this is really quite ridiculous, however it safely casts objects back to the Player class
    private Player getInstance() {
        return (net.minecraft.world.entity.player.Player) (Object) this;
    }

    @Override
    public CoinData getCoinData() {
        if (coinData == null) {
            // Lazy creation means callers never receive null; a null passed to setCoinData is
            // replaced by an empty wallet here.
            coinData = new CoinData();
            coinData.setAll(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        }
        return coinData;
    }

    @Override
    public void setCoinData(CoinData data) {
        coinData = data;
    }

    @Override
    public void setAutoPickup(int val) {
        autoPickup = val;
    }

    @Override
    public boolean isAutoPickupEnabled() {
        // Any value other than 1, for example 0 or 2, counts as disabled.
        return autoPickup == 1;
    }

    @Override
    public void setAutoConvert(int val) {
        autoConvert = val;
    }

    @Override
    public boolean isAutoConvertEnabled() {
        return autoConvert == 1;
    }
}
