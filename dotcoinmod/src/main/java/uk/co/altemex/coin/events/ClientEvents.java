/*
 * Wires up the client side of the coin mod. On non-NeoForge platforms it registers the wallet key,
 * the pouch screen and the pouch tint. It then hooks key, mouse and container-render events that
 * drive the shared wallet overlay. All three handlers check the same condition: the wallet is
 * enabled in config and the current screen is a container screen, so the overlay only appears and
 * reacts inside container GUIs. The key toggles a saved client setting, clicks go to the overlay,
 * and each background render works out where the overlay sits beside the container and draws it.
 */
package uk.co.altemex.coin.events;

import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientScreenInputEvent;
import dev.architectury.platform.Platform;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.registry.client.rendering.ColorHandlerRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

import org.lwjgl.glfw.GLFW;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.client.PouchScreen;
import uk.co.altemex.coin.client.WalletGuiAxis;
import uk.co.altemex.coin.client.WalletGuiPosition;
import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.item.ModItems;
import uk.co.altemex.coin.menu.ModMenus;
import uk.co.altemex.coin.mixin.AbstractContainerScreenAccessor;

public class ClientEvents {
    /**
     * A single overlay instance shared by the click and render handlers; it is null until
     * assigned, and both handlers call it whenever the wallet is shown in a container screen.
     */
    public static CoinScreenOverlay overlay = null;
    private static final int CREATIVE_TAB_THICKNESS = 28;

    /**
     * Registered below only off NeoForge; the key-release handler compares key events against it.
     */
    public static final KeyMapping WALLET_KEYMAPPING = new KeyMapping(
            "key.dotcoinmod.wallet_key", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_P, "category.dotcoinmod"
    );

    public static void registerEvents() {
        // All three registrations are skipped when running on NeoForge.
        if (!Platform.isNeoForge()) {
            KeyMappingRegistry.register(WALLET_KEYMAPPING);

            // Menu screen factory (client)
            MenuRegistry.registerScreenFactory(ModMenus.POUCH_MENU.get(),
                    (menu, inventory, title) -> new PouchScreen(
                            menu, inventory, title));

            // Item tint registration for the dyeable pouches
            ColorHandlerRegistry.registerItemColors(
                    ClientEvents::dyedItemColor,
                    ModItems.COIN_BAG,
                    ModItems.COIN_PURSE
            );
        }

        // Toggles the wallet display and saves it at once; it always returns pass, so the key
        // release still reaches the screen and other listeners.
        ClientScreenInputEvent.KEY_RELEASED_POST.register((mc, screen, keyCode, scanCode, modifiers) -> {
            if (walletDisplayCriteriaMet(screen)) {
                if (WALLET_KEYMAPPING.matches(keyCode, scanCode)) {
                    DCM.modConfig.gui.clientShowWallet = !DCM.modConfig.gui.clientShowWallet;
                    ConfigHandler.save();
                }
            }
            return EventResult.pass();
        });

        // Returns the overlay's own result, so a click it handles can be consumed before the
        // container screen sees it; otherwise it passes.
        ClientScreenInputEvent.MOUSE_CLICKED_PRE.register((mc, screen, mouseX, mouseY, button) -> {
            if (DCM.modConfig.gui.clientShowWallet && walletDisplayCriteriaMet(screen)) {
                return overlay.processClick(mouseX, mouseY, button);
            }
            return EventResult.pass();
        });

        ClientGuiEvent.RENDER_CONTAINER_BACKGROUND.register((screen, guiGraphics, mouseX, mouseY, delta) -> {
            if (DCM.modConfig.gui.clientShowWallet && walletDisplayCriteriaMet(screen)) {
                overlay.checkMouseHover(mouseX, mouseY);

                // The casts rely on walletDisplayCriteriaMet having confirmed an
                // AbstractContainerScreen; the accessor exposes that screen's protected position
                // and size.
                int guiCoordLeft = ((AbstractContainerScreenAccessor) screen).getLeftPos();
                int guiCoordTop = ((AbstractContainerScreenAccessor) screen).getTopPos();
                int guiWidth = ((AbstractContainerScreenAccessor) screen).getImageWidth();
                int guiHeight = ((AbstractContainerScreenAccessor) screen).getImageHeight();

                WalletGuiAxis axis = WalletGuiAxis.getPosition(DCM.modConfig.gui.walletGuiAxis);
                WalletGuiPosition pos = WalletGuiPosition.getPosition(DCM.modConfig.gui.walletGuiPos);

                // Creative tabs add extra height above and below the container; only the TOP/BOTTOM axes compensate.
                int extraTop = 0;
                int extraBottom = 0;
                if (screen instanceof CreativeModeInventoryScreen) {
                    extraTop = CREATIVE_TAB_THICKNESS;
                    extraBottom = CREATIVE_TAB_THICKNESS;
                }

                // The axis picks which side of the container the wallet sits on, and pos aligns it
                // along that side. For LEFT and RIGHT, pos is vertical. For TOP and BOTTOM it is
                // horizontal, with TOP meaning left-aligned and BOTTOM meaning right-aligned. For
                // example, LEFT/MIDDLE with a container height of 166 and a wallet height of 40
                // moves the wallet left by its width and down by 83 - 20 = 63.
                switch (axis) {
                    case LEFT -> {
                        switch (pos) {
                            case TOP -> {
                                guiCoordLeft -= CoinScreenOverlay.walletSizeX;
                            }
                            case MIDDLE ->
                            {
                                guiCoordLeft -= CoinScreenOverlay.walletSizeX;
                                guiCoordTop += (guiHeight / 2) - (CoinScreenOverlay.walletSizeY / 2);
                            }
                            case BOTTOM ->
                            {
                                guiCoordLeft -= CoinScreenOverlay.walletSizeX;
                                guiCoordTop += guiHeight - CoinScreenOverlay.walletSizeY;
                            }

                        }
                    }
                    case RIGHT -> {
                        switch (pos) {
                            case TOP -> {
                                guiCoordLeft += guiWidth;
                            }
                            case MIDDLE ->
                            {
                                guiCoordLeft += guiWidth;
                                guiCoordTop += (guiHeight / 2) - (CoinScreenOverlay.walletSizeY / 2);
                            }
                            case BOTTOM ->
                            {
                                guiCoordLeft += guiWidth;
                                guiCoordTop += guiHeight - CoinScreenOverlay.walletSizeY;
                            }

                        }
                    }
                    case TOP -> {
                        switch (pos) {
                            case TOP -> {
                                guiCoordTop -= CoinScreenOverlay.walletSizeY;

                            }
                            case MIDDLE ->
                            {
                                guiCoordLeft += (guiWidth / 2) - (CoinScreenOverlay.walletSizeX / 2);
                                guiCoordTop -= CoinScreenOverlay.walletSizeY;
                            }
                            case BOTTOM ->
                            {
                                guiCoordLeft += (guiWidth) - (CoinScreenOverlay.walletSizeX);
                                guiCoordTop -= CoinScreenOverlay.walletSizeY;
                            }

                        }
                    }
                    case BOTTOM -> {
                        switch (pos) {
                            case TOP -> {
                                guiCoordTop += guiHeight;

                            }
                            case MIDDLE ->
                            {
                                guiCoordLeft += (guiWidth / 2) - (CoinScreenOverlay.walletSizeX / 2);
                                guiCoordTop += guiHeight;
                            }
                            case BOTTOM ->
                            {
                                guiCoordLeft += (guiWidth) - (CoinScreenOverlay.walletSizeX);
                                guiCoordTop += guiHeight;
                            }

                        }
                    }
                }

                // Pushes the wallet past the tab strip: up 28 pixels above a creative screen, or
                // down 28 below it.
                if(axis == WalletGuiAxis.TOP) {
                    guiCoordTop -= extraTop;
                }else if(axis == WalletGuiAxis.BOTTOM) {
                    guiCoordTop += extraBottom;
                }
                // Coordinates are recomputed every frame, so a config change to axis or position
                // takes effect on the next render.
                overlay.updateCoordinates(axis, pos, guiCoordLeft, guiCoordTop);
                overlay.render(guiGraphics);
            }
        });
    }

    /**
     * Shared gate for all three event handlers; it also makes the accessor casts in the render
     * handler valid.
     */
    private static boolean walletDisplayCriteriaMet(Screen screen){
        return DCM.modConfig.gui.walletEnabled && screen instanceof AbstractContainerScreen<?>;
    }
    /**
     * Item color callback for the pouches. Layer 0 takes the stack's dye color, or the default
     * constant when undyed, with the alpha byte forced to opaque. Every other layer returns opaque
     * white, which leaves its texture untinted.
     */
    public static int dyedItemColor(ItemStack stack, int tintIndex) {
        return tintIndex == 0
                ? FastColor.ARGB32.opaque(
                DyedItemColor.getOrDefault(stack, 10511680)
        )
                : 0xFFFFFFFF;
    }
}
