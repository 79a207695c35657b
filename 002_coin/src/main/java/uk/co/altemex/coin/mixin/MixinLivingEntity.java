package uk.co.altemex.coin.mixin;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.EnchantedCountIncreaseFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.item.BasicCoin;
import uk.co.altemex.coin.item.ModItems;

@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity {
	/**
	 * Runs at the head of every call to die(), before the vanilla death logic, on both sides.
	 */
	@Inject(method = "die", at = @At("HEAD"))
	public void onDeath(DamageSource source, CallbackInfo callback)
	{
		LivingEntity entity = getInstance();
		Level level = entity.level();
		// Loot tables and item spawning only work on the server, so the client skips the whole
		// check.
		if (!level.isClientSide()) {
			boolean shouldDropCoins = false;

			if (DCM.modConfig.coinConfig.enableCoinDrops && CoinUtil.isCurrentDimensionAllowed(level.dimension().location().toString())) {
				String entityName = entity.getEncodeId();

				if (!CoinUtil.isEntityBlacklisted(entityName)) {
					// An included entity drops coins even if it came from a spawner or is not
					// hostile, though the blacklist check above still applies.
					if (CoinUtil.isIncluded(entityName)) {
						shouldDropCoins = true;
					} else if (!DCM.modConfig.loot.lootFromSpawnerEntities && !entity.getPersistentData().contains("spawnedFromSpawner") || DCM.modConfig.loot.lootFromSpawnerEntities) {
						if(DCM.modConfig.coinConfig.onlyHostileDrops) {
							if (entity.getType().getCategory() == MobCategory.MONSTER) {
								shouldDropCoins = true;
							}
						}
						else
						{
							shouldDropCoins = true;
						}
					}
				}
			}

			if(shouldDropCoins)
			{
				dropCoins(source);
			}
		}
	}

	private void dropCoins(DamageSource source)
	{
		LivingEntity entity = getInstance();
		float dropLevel = CoinUtil.dropLevelFromHealth(entity.getMaxHealth());
		// One step of weight per 10 max health, rounded up: 20 gives 2, 25 gives 3.
		int dropMod = (int) Math.ceil(entity.getMaxHealth() / 10f);
		int copperWeight = DCM.modConfig.loot.droprates.copper;
		int ironWeight = DCM.modConfig.loot.droprates.iron;
		int goldWeight = DCM.modConfig.loot.droprates.gold;
		int platinumWeight = DCM.modConfig.loot.droprates.platinum;

		if (DCM.modConfig.loot.droprates.enableHealthDroprates) {
			if (entity.getMaxHealth() <= DCM.modConfig.loot.droprates.copperDropboostHealth) {
				// nothing
			}
			else if (entity.getMaxHealth() > DCM.modConfig.loot.droprates.copperDropboostHealth && entity.getMaxHealth() <= DCM.modConfig.loot.droprates.ironDropboostHealth) {
				copperWeight -= dropMod;
				ironWeight += dropMod;
			}
			else if (entity.getMaxHealth() > DCM.modConfig.loot.droprates.ironDropboostHealth && entity.getMaxHealth() <= DCM.modConfig.loot.droprates.goldDropboostHealth) {
				copperWeight -= dropMod;
				ironWeight -= dropMod;
				goldWeight += dropMod;
			}
			else if (entity.getMaxHealth() > DCM.modConfig.loot.droprates.platinumDropboostHealth){
				copperWeight -= dropMod;
				ironWeight -= dropMod;
				goldWeight -= dropMod;
				platinumWeight += dropMod;
			}
		}

		// With no damage source, nothing is dropped.
		if (source != null) {

			Level level = entity.level();
			// nextInt needs a positive bound, so lootingBonusMax must be at least 0; the result is
			// 1 to lootingBonusMax + 1.
			int lootingEnchant = level.getRandom().nextInt(DCM.modConfig.loot.droprates.lootingBonusMax + 1) + 1;

			LootPool.Builder pool = LootPool.lootPool()
					.setRolls(ConstantValue.exactly(1))
					.when(LootItemKilledByPlayerCondition.killedByPlayer());

			if(!((BasicCoin) ModItems.COPPER_COIN.get()).isDisabled) {
				pool.add(LootItem.lootTableItem((ItemLike) ModItems.COPPER_COIN.get())
						.setWeight(copperWeight));
			}
			if(!((BasicCoin) ModItems.IRON_COIN.get()).isDisabled) {
				pool.add(LootItem.lootTableItem((ItemLike) ModItems.IRON_COIN.get())
						.setWeight(ironWeight));
			}
			if(!((BasicCoin) ModItems.GOLD_COIN.get()).isDisabled) {
				pool.add(LootItem.lootTableItem((ItemLike) ModItems.GOLD_COIN.get())
						.setWeight(goldWeight));
			}
			if(!((BasicCoin) ModItems.PLATINUM_COIN.get()).isDisabled) {
				pool.add(LootItem.lootTableItem((ItemLike) ModItems.PLATINUM_COIN.get())
						.setWeight(platinumWeight));
			}

			// Adds one coin per looting level, with each stack's count capped at the random limit
			// above.
			pool.apply(EnchantedCountIncreaseFunction
					.lootingMultiplier(
							((ServerLevel) entity.level()).registryAccess(),
							ConstantValue.exactly(1.0F))
					.setLimit(lootingEnchant));

			if(DCM.modConfig.loot.droprates.shouldDropRandomExtra)
			{
				// dropExtraLimit must be at least 1; the result (1 to dropExtraLimit) replaces the
				// single roll set above.
				int randValue = new Random().nextInt(DCM.modConfig.loot.droprates.dropExtraLimit) + 1;
				pool.setRolls(ConstantValue.exactly(randValue));
			}

			LootTable lootTable = LootTable.lootTable()
					.withPool(pool)
					.build();

			LootParams.Builder lootParamsBuilder = new LootParams.Builder(((ServerLevel) entity.level()));

			lootParamsBuilder.withParameter(LootContextParams.THIS_ENTITY, entity)
					.withParameter(LootContextParams.ORIGIN, entity.position())
					.withParameter(LootContextParams.DAMAGE_SOURCE, source)
					.withOptionalParameter(LootContextParams.ATTACKING_ENTITY, source.getEntity())
					.withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, source.getDirectEntity());

			// Without LAST_DAMAGE_PLAYER the killed-by-player condition fails and nothing drops.
			// Arrows count too, because getEntity() is the shooter.
			if(source.getEntity() instanceof Player player)
			{
				lootParamsBuilder.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, player).withLuck(player.getLuck());
			}

			// The bound is a float, so a dropLevel of 2.5 runs the table three times (i = 0, 1,
			// 2).
			for(int i = 0; i < dropLevel; i++)
			{
				// The ENTITY param set requires THIS_ENTITY, ORIGIN and DAMAGE_SOURCE; create()
				// throws if one is missing.
				lootTable.getRandomItems(lootParamsBuilder.create(LootContextParamSets.ENTITY))
						.forEach(((Entity) entity)::spawnAtLocation);
			}
		}
	}

	private LivingEntity getInstance() {
		// The mixin is merged into LivingEntity at runtime. The cast through Object gets past the
		// compile-time type check.
		return (LivingEntity)(Object)this;
	}
}
