/*
 * Handles two game-bus events: on player login it runs the ModItems currency handling and then the
 * shared join logic, and on loot table load, when the config allows, it appends a weighted coin
 * pool to vanilla chest tables.
 */
package uk.co.altemex.coin.neoforge;

import java.util.Random;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.events.WorldJoinEvent;
import uk.co.altemex.coin.item.ModItems;

public class EventHandler {
	@SubscribeEvent
	public void onWorldLogin(PlayerEvent.PlayerLoggedInEvent event) {
		ModItems.handleCurrencyStuff();
		WorldJoinEvent.onWorldLogin(event.getEntity());
	}
	@SubscribeEvent
	public void onLootLoad(LootTableLoadEvent event) {
		if (!DCM.modConfig.loot.generateChestLoot) {
			return;
		}

		String prefix = "minecraft:chests/";
		String name = event.getName().toString();

		// Only vanilla chest tables such as minecraft:chests/simple_dungeon get coins; other
		// namespaces and non-chest tables are left unchanged.
		if (!name.startsWith(prefix)) {
			return;
		}

		int copperWeight = DCM.modConfig.loot.droprates.copper;
		int ironWeight = DCM.modConfig.loot.droprates.iron;
		int goldWeight = DCM.modConfig.loot.droprates.gold;
		int platinumWeight = DCM.modConfig.loot.droprates.platinum;

		// Rolls fall in 1..chestLootLimit, so a limit of 3 gives 1, 2 or 3. The count is fixed
		// when the table loads, so every chest from that table gets it, and a limit of zero or
		// less makes nextInt throw.
		int randomVal = new Random().nextInt(DCM.modConfig.loot.chestLootLimit) + 1;
		LootPool.Builder pool = LootPool.lootPool()
				.setRolls(ConstantValue.exactly(randomVal));

		// Disabled coins are left out, so the weights are shared among the enabled coins: with
		// 50/30/15/5 and platinum off, copper wins 50 of 95.
		if(!ModItems.COPPER_COIN.get().isDisabled) {
			pool.add(LootItem.lootTableItem(ModItems.COPPER_COIN.get())
					.setWeight(copperWeight));
		}
		if(!ModItems.IRON_COIN.get().isDisabled) {
			pool.add(LootItem.lootTableItem(ModItems.IRON_COIN.get())
					.setWeight(ironWeight));
		}
		if(!ModItems.GOLD_COIN.get().isDisabled) {
			pool.add(LootItem.lootTableItem(ModItems.GOLD_COIN.get())
					.setWeight(goldWeight));
		}
		if(!ModItems.PLATINUM_COIN.get().isDisabled) {
			pool.add(LootItem.lootTableItem(ModItems.PLATINUM_COIN.get())
					.setWeight(platinumWeight));
		}

		event.getTable().addPool(pool.build());
	}
}
