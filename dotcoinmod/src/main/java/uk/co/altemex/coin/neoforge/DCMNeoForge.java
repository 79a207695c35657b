/*
 * Mod constructor: points the config at dcm.json in the config directory, registers items, runs
 * shared setup, then attaches command, player and loot handlers to the game event bus.
 */
package uk.co.altemex.coin.neoforge;

import java.io.File;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.commands.ModCommands;
import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.events.PlayerEvents;
import uk.co.altemex.coin.item.ModItems;

@Mod("dotcoinmod")
public class DCMNeoForge {
	public DCMNeoForge(IEventBus modEventBus) {

		ConfigHandler.file = new File(FMLPaths.CONFIGDIR.get().toFile(), "dcm.json");

		//set up deferred register
		ModItems.ITEMS.register();

		DCM.init();

		NeoForge.EVENT_BUS.addListener(ModCommands::register);
		// Registering a class hooks only its static @SubscribeEvent methods; EventHandler's
		// handlers are instance methods, so it is registered as an object below.
		NeoForge.EVENT_BUS.register(PlayerEvents.class);

		EventHandler eventHandler = new EventHandler();
		NeoForge.EVENT_BUS.register(eventHandler);
	}
}
