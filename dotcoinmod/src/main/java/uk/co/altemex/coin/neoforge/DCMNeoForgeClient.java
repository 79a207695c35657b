package uk.co.altemex.coin.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;

import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.client.PouchScreen;
import uk.co.altemex.coin.events.ClientEvents;
import uk.co.altemex.coin.events.WorldJoinEvent;
import uk.co.altemex.coin.item.ModItems;
import uk.co.altemex.coin.menu.ModMenus;

/**
 * The client side on NeoForge: registers what ClientEvents leaves to NeoForge (the wallet key, the
 * pouch screen and the pouch tint), starts ClientEvents with its overlay, and runs the client's
 * half of WorldJoinEvent when this client logs in.
 */
@EventBusSubscriber(modid = "dotcoinmod", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class DCMNeoForgeClient {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        ClientEvents.overlay = new CoinScreenOverlay();
        ClientEvents.registerEvents();
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingIn login) -> WorldJoinEvent.onWorldLogin(login.getPlayer()));
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ClientEvents.WALLET_KEYMAPPING);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.POUCH_MENU.get(), PouchScreen::new);
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        event.register(ClientEvents::dyedItemColor, ModItems.COIN_BAG.get(), ModItems.COIN_PURSE.get());
    }
}
