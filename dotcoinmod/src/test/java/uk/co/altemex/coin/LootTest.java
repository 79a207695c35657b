/*
 * Kills mobs and rolls loot tables on the server, then reads the coin items left in the world to
 * see which config switches let coins drop. Each test begins from the default config, a fresh
 * player login and an empty overworld. The kill helpers clear the overworld after every kill, so
 * each kill is read on its own. Config changes within one test pile up, so later checks in a test
 * still run with the earlier switches set.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.item.BasicCoin;

/** Jobs 6 and 7: coins from mobs and from chests. */
class LootTest extends Game {
    @BeforeEach
    void reset() {
        // A new login links the coins as the default config, restored before each test, says.
        Game.login();
        Game.dev.lootingLevel = 0;
        Game.clearDropped();
    }

    /** Kills a mob of the type in the level and returns the coin names it dropped. */
    private static Set<String> kill(EntityType<LivingEntity> type, ServerLevel level, DamageSource source, String... tags) {
        LivingEntity mob = new LivingEntity(type, level);
        mob.getTags().addAll(List.of(tags));
        mob.hurt(source, 1000);
        Set<String> names = level.getEntities().stream().filter(ItemEntity.class::isInstance)
                .map(e -> BuiltInRegistries.ITEM.getKey(((ItemEntity) e).getItem().getItem()).getPath()).collect(Collectors.toSet());
        Game.clearDropped();
        return names;
    }

    private static Set<String> killByDev(EntityType<LivingEntity> type, String... tags) {
        return kill(type, Game.server.overworld(), new DamageSource(Game.dev), tags);
    }

    @Test
    void zombieKilledByPlayerDropsWholeStacks() {
        // Looting 5 sits above the bonus cap of 4. Every one of the 20 kills must drop something,
        // and at least one stack across them must hold more than one coin.
        DCM.modConfig.loot.droprates.lootingBonusMax = 4;
        Game.dev.lootingLevel = 5;
        int biggest = 0;
        for (int i = 0; i < 20; i++) {
            new LivingEntity(EntityType.ZOMBIE, Game.server.overworld()).die(new DamageSource(Game.dev));
            List<ItemStack> drops = Game.dropped();
            assertFalse(drops.isEmpty());
            biggest = Math.max(biggest, drops.stream().mapToInt(ItemStack::getCount).max().orElse(0));
            Game.clearDropped();
        }
        assertTrue(biggest > 1);
    }

    @Test
    void deathGatesDecideWhetherCoinsDrop() {
        // The cow checks run in order: a cow drops nothing while not hostile, drops once it is
        // included, and drops nothing again once blacklisted. That blacklist stays in force for
        // the rest of this test.
        assertTrue(killByDev(EntityType.COW).isEmpty(), "not hostile");
        DCM.modConfig.coinConfig.includedEntities = new String[] {"minecraft:cow"};
        assertFalse(killByDev(EntityType.COW).isEmpty(), "included");
        DCM.modConfig.coinConfig.entityBlacklist = new String[] {"minecraft:cow"};
        assertTrue(killByDev(EntityType.COW).isEmpty(), "blacklist beats included");

        // The spawnedFromSpawner tag stops drops until spawner loot is switched on.
        assertTrue(killByDev(EntityType.ZOMBIE, "spawnedFromSpawner").isEmpty(), "from a spawner");
        DCM.modConfig.loot.lootFromSpawnerEntities = true;
        assertFalse(killByDev(EntityType.ZOMBIE, "spawnedFromSpawner").isEmpty(), "spawner loot on");

        LivingEntity other = new LivingEntity(EntityType.ZOMBIE, Game.server.overworld());
        // The killer here is another mob, not a player, so nothing drops.
        assertTrue(kill(EntityType.ZOMBIE, Game.server.overworld(), new DamageSource(other)).isEmpty(), "no player killer");
        DCM.modConfig.coinConfig.dimensionBlacklist = new String[] {"minecraft:the_end"};
        // Only the End is blacklisted, so the same kill by Dev in that level drops nothing. The
        // switch below then turns drops off everywhere, the overworld included.
        assertTrue(kill(EntityType.ZOMBIE, Game.server.getLevel(Level.END), new DamageSource(Game.dev)).isEmpty(), "dimension");
        DCM.modConfig.coinConfig.enableCoinDrops = false;
        assertTrue(killByDev(EntityType.ZOMBIE).isEmpty(), "drops off");
    }

    @Test
    void allEntitiesDropWithoutHostileOnly() {
        DCM.modConfig.coinConfig.onlyHostileDrops = false;
        assertFalse(killByDev(EntityType.COW).isEmpty());
    }

    @Test
    void healthBoostShiftsWeightsAlongTheOrder() {
        // Only copper and iron carry weight. Over 5 kills a ravager drops only gold, while over 30
        // kills a zombie drops copper and iron and nothing higher. So the stronger mob's weights
        // are pushed further along the coin order.
        var droprates = DCM.modConfig.loot.droprates;
        droprates.copper = 10;
        droprates.iron = 10;
        droprates.gold = 0;
        droprates.platinum = 0;
        assertEquals(Set.of("gold_coin"), union(EntityType.RAVAGER, 5));
        assertEquals(Set.of("copper_coin", "iron_coin"), union(EntityType.ZOMBIE, 30));
    }

    /**
     * Kills a fresh mob of the given type the given number of times and returns every coin name
     * seen across those kills.
     */
    private static Set<String> union(EntityType<LivingEntity> type, int kills) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < kills; i++) names.addAll(killByDev(type));
        return names;
    }

    @Test
    void disabledCoinsNeverDrop() {
        DCM.modConfig.coinConfig.disableCopperCoin = true;
        DCM.modConfig.coinConfig.disableIronCoin = true;
        DCM.modConfig.coinConfig.disableGoldCoin = true;
        // Logs in again so the coin links are rebuilt with three coins disabled, which leaves only
        // platinum to drop.
        Game.login();
        assertEquals(Set.of("platinum_coin"), union(EntityType.ZOMBIE, 10));
    }

    /**
     * Builds chest loot parameters at a fixed origin and rolls the named table from the server.
     */
    private static List<ItemStack> rollChest(String table) {
        LootParams params = new LootParams.Builder(Game.server.overworld()).withParameter(LootContextParams.ORIGIN, new Vec3(0, 64, 0))
                .create(LootContextParamSets.CHEST);
        return Game.server.getLootTable(ResourceLocation.parse(table)).getRandomItems(params);
    }

    @Test
    void vanillaChestTablesGetCoins() {
        // A dungeon chest must yield at least one stack and at most chestLootLimit stacks, and
        // every stack must be a coin.
        List<ItemStack> loot = rollChest("minecraft:chests/simple_dungeon");
        assertTrue(loot.size() >= 1 && loot.size() <= DCM.modConfig.loot.chestLootLimit);
        assertTrue(loot.stream().allMatch(stack -> stack.getItem() instanceof BasicCoin));
        // A mob table and a table outside the minecraft namespace get no coins. With chest loot
        // switched off, a vanilla chest table gives nothing either.
        assertTrue(rollChest("minecraft:entities/zombie").isEmpty());
        assertTrue(rollChest("othermod:chests/vault").isEmpty());
        DCM.modConfig.loot.generateChestLoot = false;
        assertTrue(rollChest("minecraft:chests/abandoned_mineshaft").isEmpty());
    }
}
