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
	private CoinData coinData;
	/**
	 * 1 means auto pickup is on; any other value turns it off.
	 */
	private int autoPickup = 1;

	@Inject(at = @At("RETURN"), method = "addAdditionalSaveData")
	private void injectWriteSaveData(CompoundTag tag, CallbackInfo ci)
	{
		if (!DCM.modConfig.gui.walletEnabled) {
			return;
		}

		// A player with no wallet yet is saved as four zero slots.
		if (coinData == null) {
			coinData = new CoinData();
		}

		tag.putInt("coinslot0", coinData.getValue(0));
		tag.putInt("coinslot1", coinData.getValue(1));
		tag.putInt("coinslot2", coinData.getValue(2));
		tag.putInt("coinslot3", coinData.getValue(3));
		tag.putInt("autoPickup", autoPickup);
	}
	/**
	 * When the wallet is off, saved keys are left unread and coinData stays null.
	 */
	@Inject(at = @At("RETURN"), method = "readAdditionalSaveData")
	private void injectReadSaveData(CompoundTag tag, CallbackInfo ci) {

		if (!DCM.modConfig.gui.walletEnabled) {
			return;
		}

		coinData = new CoinData();
		coinData.setValue(0, tag.getInt("coinslot0"));
		coinData.setValue(1, tag.getInt("coinslot1"));
		coinData.setValue(2, tag.getInt("coinslot2"));
		coinData.setValue(3, tag.getInt("coinslot3"));
		// getInt returns 0 for a missing key, so a save without "autoPickup" loads with auto
		// pickup off.
		autoPickup = tag.getInt("autoPickup");
	}

	/**
	 * TAIL runs after the vanilla equipment drops.
	 */
	@Inject(method = "dropEquipment", at = @At("TAIL"))
	private void dropCoins(CallbackInfo ci) {
		Player player = (Player)(Object)this;
		Level level = player.level();
		if (level.isClientSide()) {
			return;
		}

		if (!DCM.modConfig.gui.walletEnabled) {
			return;
		}

		if (!DCM.modConfig.loot.dropCoinsOnPlayerDeath) {
			return;
		}

		if (player instanceof ServerPlayer serverPlayer) {
			if (coinData == null) {
				return;
			}

			serverPlayer.drop(CoinUtil.generateCoinStack(0, coinData.getValue(0)), true, false);
			serverPlayer.drop(CoinUtil.generateCoinStack(1, coinData.getValue(1)), true, false);
			serverPlayer.drop(CoinUtil.generateCoinStack(2, coinData.getValue(2)), true, false);
			serverPlayer.drop(CoinUtil.generateCoinStack(3, coinData.getValue(3)), true, false);
			// The wallet is zeroed after dropping so the coins are not kept as well. The change is
			// then sent to the client.
			coinData.setAll(0, 0, 0, 0);
			coinData.sendChangedData(serverPlayer);
		}
	}

	@Override
	public CoinData getCoinData(){
		// Created lazily so callers never get null.
		if (coinData == null) {
			coinData = new CoinData();
			coinData.setAll(0, 0, 0, 0);
		}
		return coinData;
	}
	@Override
	public void setCoinData(CoinData coinData) {
		this.coinData = coinData;
	}

	@Override
	public void setAutoPickup(int autoPickup) {
		this.autoPickup = autoPickup;
	}
	@Override
	public boolean isAutoPickupEnabled() {
		return autoPickup == 1;
	}
}
