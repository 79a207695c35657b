/*
 * Adds coin drops to the deaths of living entities, on the server only. onDeath runs at the start
 * of die and checks the config gates in order: drops enabled, dimension allowed, entity not
 * blacklisted, then either explicitly included or passing the spawner and hostile-only rules. If
 * every gate passes, it calls dropCoins. dropCoins builds one weight per coin in coin conversion
 * order and shifts those weights by max health. It then builds a one-pool loot table at runtime
 * and rolls it dropLevel times, spawning each stack at the entity.
 */
package uk.co.altemex.coin.mixin;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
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
import uk.co.altemex.coin.item.ItemLikeAsSpecificItem;
import uk.co.altemex.coin.item.ModItems;

@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity {

    /**
     * Injected at HEAD, so it runs before the entity's own death handling and sees its state while
     * still alive.
     */
    @Inject(method = "die", at = @At("HEAD"))
    public void onDeath(DamageSource source, CallbackInfo callback) {
        Level level = this.getInstance().level();

        // Everything below assumes a server level; the ServerLevel casts in dropCoins depend on
        // this check.
        if (!level.isClientSide()) {
            boolean shouldDropCoins = false;

            // if coins are ENABLED and the dimension PASSES
            if (DCM.modConfig.coinConfig.enableCoinDrops &&
                    CoinUtil.isCurrentDimensionAllowed(level.dimension().location().toString())) {

                // string representation of current entity
                String entityName = this.getInstance().getEncodeId();
                // The blacklist wins over everything: a blacklisted entity never drops, even if it
                // is also in the included list.
                if (!CoinUtil.isEntityBlacklisted(entityName)) {
                    // if the entity is in the included category
                    if (CoinUtil.isIncluded(entityName)) {
                        // Included entities skip both the spawner-tag rule and the hostile-only
                        // rule.
                        shouldDropCoins = true;
                    }
                    // else if spawner droprates are enabled
                    else if (DCM.modConfig.loot.lootFromSpawnerEntities ||
                            (!DCM.modConfig.loot.lootFromSpawnerEntities && !this.getInstance().getTags().contains("spawnedFromSpawner"))) {
                        // if config flag is to only drop coins on hostile entities
                        if (DCM.modConfig.coinConfig.onlyHostileDrops) {
                            // Under onlyHostileDrops, only the MONSTER category qualifies, so a
                            // category such as CREATURE drops nothing.
                            if (this.getInstance().getType().getCategory() == MobCategory.MONSTER) {
                                shouldDropCoins = true;
                            }
                        }
                        // allowed to drop on all entities so always true
                        else {
                            shouldDropCoins = true;
                        }
                    }
                }
            }

            if (shouldDropCoins) {
                // source is passed through unchanged; dropCoins spawns nothing when it is null.
                dropCoins(source);
            }
        }
    }

    private void dropCoins(DamageSource source) {
        // weight calculation is based on (numberOfCoinsToDrop) create a loot table and inject them all together with respective weights
        float dropLevel = CoinUtil.dropLevelFromHealth(this.getInstance().getMaxHealth());
        // A tenth of max health, rounded up, is the amount moved between weights; for example, 40
        // health gives 4 and 25 health gives 3.
        int dropMod = (int) Math.ceil(this.getInstance().getMaxHealth() / 10.0f);
        ArrayList<Integer> dropWeights = new ArrayList<>();

        // weights follow the coin conversion order
        for (int i = 0; i < DCM.modConfig.coinConfig.coinConversionOrder.length; i++) {
            // Index i of dropWeights lines up with index i of coinConversionOrder, and the health
            // boost and the pool entries rely on that pairing.
            dropWeights.add(CoinUtil.getDropratesFor(DCM.modConfig.coinConfig.coinConversionOrder[i]));
        }

        // modify the weights array based on the droprate boosts
        if (DCM.modConfig.loot.droprates.enableHealthDroprates &&
                DCM.modConfig.loot.droprates.dropboostHealth.length == DCM.modConfig.coinConfig.coinConversionOrder.length) {

            // Example: targets [20, 50, 100] and 40 health (dropMod 4). At i=0, 40 is not at most
            // 20, so weight 0 drops by 4 and the bound becomes 20. At i=1, 40 is in (20, 50], so
            // weight 1 rises by 4 and the loop stops. Health above every target lowers every
            // weight by dropMod.
            float maxHealth = this.getInstance().getMaxHealth();
            float lastMaxHealthCheck = 0;

            for (int i = 0; i < DCM.modConfig.loot.droprates.dropboostHealth.length; i++) {
                int dropboostTarget = DCM.modConfig.loot.droprates.dropboostHealth[i];

                // The boost applies only if this check runs when dropboostHealth has the same
                // length as coinConversionOrder; otherwise the base weights are used unchanged.
                if (maxHealth > lastMaxHealthCheck && maxHealth <= dropboostTarget) {
                    // don't modify the first rate, however always modify every other
                    if (i != 0) {
                        dropWeights.set(i, dropWeights.get(i) + dropMod);
                    }
                    break;
                } else {
                    // first modify the last target
                    lastMaxHealthCheck = dropboostTarget;
                    dropWeights.set(i, dropWeights.get(i) - dropMod);
                }
            }
        }

        // only when there is a damage source
        if (source != null) {
            Level level = this.getInstance().level();

            // A random limit from 1 to lootingBonusMax + 1; lootingBonusMax must be at least 0,
            // because nextInt rejects a bound that is zero or less.
            int lootingEnchant = level.random.nextInt(DCM.modConfig.loot.droprates.lootingBonusMax + 1) + 1;
            var registries = level.registryAccess();

            LootPool.Builder pool = LootPool.lootPool()
                    .setRolls(ConstantValue.exactly(1.0f))
                    .when(LootItemKilledByPlayerCondition.killedByPlayer());

            for (int i = 0; i < DCM.modConfig.coinConfig.coinConversionOrder.length; i++) {
                BasicCoin coin = ModItems.getCoinFromString(DCM.modConfig.coinConfig.coinConversionOrder[i]).get();
                // if this coin item is disabled do not add it into the item pool
                if (!coin.isDisabled) {
                    // A disabled coin is left out, but the index into dropWeights still follows i,
                    // so the other coins keep their own weights.
                    pool.add(LootItem.lootTableItem(new ItemLikeAsSpecificItem(coin)).setWeight(dropWeights.get(i)));
                }
            }

            // Looting adds one coin per level to a rolled stack, capped at the random limit drawn
            // above.
            pool.apply(EnchantedCountIncreaseFunction.lootingMultiplier(registries, ConstantValue.exactly(1.0f)).setLimit(lootingEnchant));

            if (DCM.modConfig.loot.droprates.shouldDropRandomExtra) {
                // Replaces the single roll with 1 to dropExtraLimit rolls; dropExtraLimit must be
                // positive.
                int randValue = (new Random()).nextInt(DCM.modConfig.loot.droprates.dropExtraLimit) + 1;
                pool.setRolls(ConstantValue.exactly(randValue));
            }

            LootTable lootTable = LootTable.lootTable().withPool(pool).build();

            // Built once and reused by every roll in the loop below.
            LootParams.Builder lootParamsBuilder = new LootParams.Builder((ServerLevel) this.getInstance().level());
            lootParamsBuilder.withParameter(LootContextParams.THIS_ENTITY, this.getInstance())
                    .withParameter(LootContextParams.ORIGIN, this.getInstance().position())
                    .withParameter(LootContextParams.DAMAGE_SOURCE, source)
                    .withOptionalParameter(LootContextParams.ATTACKING_ENTITY, source.getEntity())
                    .withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, source.getDirectEntity());

            // Only a player killer adds the player parameter and that player's luck to the
            // context.
            if (source.getEntity() instanceof Player player) {
                lootParamsBuilder = lootParamsBuilder.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, player).withLuck(player.getLuck());
            }

            // loot pool has been created run the loot event for dropLevel number of times
            for (int i = 0; i < dropLevel; i++) {
                // The loop runs while i < dropLevel, so a dropLevel of 2.5 rolls three times and 0
                // rolls none.
                lootTable.getRandomItems(lootParamsBuilder.create(LootContextParamSets.ENTITY)).forEach(stack -> this.getInstance().spawnAtLocation((ServerLevel) this.getInstance().level(), stack));
            }
        }
    }

    // I know this is really quite ridiculous, however it safely casts objects back to the LivingEntity class
    private LivingEntity getInstance() {
        // Going through Object lets this compile while the mixin is not yet a subtype of
        // LivingEntity; at runtime the mixin is merged into LivingEntity, so the cast holds.
        return (net.minecraft.world.entity.LivingEntity) (Object) this;
    }
}
