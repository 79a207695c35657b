/*
 * Handles clicks and drawing for the coin wallet panel beside container screens on the client.
 * onScreenRender runs after each screen draw: it recomputes which wallet area the pointer is over,
 * places the panel against the container's edges from the configured axis and position, and draws
 * it. onMouseButtonPressed then reads those hover flags, so a click acts on what the last rendered
 * frame saw. The static overlay is the shared state that carries bounds and hover flags between
 * the two handlers. Clicks that act send a deposit, withdraw or auto pickup packet to the server
 * and cancel the event.
 */
package uk.co.altemex.coin.events;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import org.lwjgl.glfw.GLFW;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.client.WalletGuiAxis;
import uk.co.altemex.coin.client.WalletGuiPosition;
import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.item.ModItems;
import uk.co.altemex.coin.mixin.AbstractContainerScreenAccessor;
import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendAutoPickupPacket;
import uk.co.altemex.coin.packet.SendCoinDepositPacket;
import uk.co.altemex.coin.packet.SendCoinWithdrawPacket;

/**
 * Client-only listener for the game event bus. ClientEvents now drives the wallet overlay, so this
 * class is no longer subscribed.
 */
public class GuiEvents {
    public static CoinScreenOverlay overlay = new CoinScreenOverlay();

    @SubscribeEvent
    public static void onMouseButtonPressed(ScreenEvent.MouseButtonPressed.Pre event) {
        // Nothing happens without a loaded config, with the wallet disabled or with no overlay,
        // and the creative inventory and non-container screens are skipped below.
        if (DCM.modConfig == null || !DCM.modConfig.gui.walletEnabled || overlay == null) return;

        Screen genericContainerScreen = event.getScreen();
        if (genericContainerScreen instanceof CreativeModeInventoryScreen) return;
        if (!(genericContainerScreen instanceof AbstractContainerScreen<?> containerScreen)) return;
        int button = event.getButton();
        // The stack on the cursor decides between depositing, when it holds something, and
        // withdrawing, when it is empty.
        ItemStack holding = containerScreen.getMenu().getCarried();

        // Only the first set hover flag is handled, in the order copper, iron, gold, platinum,
        // pickup, and the slots sent are CoinData indexes 0 to 3.
        if(overlay.hoverCopper) {
            // A held stack is deposited whole with any button, but only when it is the coin of the
            // hovered slot. Any other item leaves the click uncancelled, so the screen handles it
            // normally.
            if(!holding.isEmpty()) {
                if(holding.getItem() == ModItems.COPPER_COIN.get()) {
                    PacketHandler.sendToServer(new SendCoinDepositPacket(0, holding.getCount()));
                    // Cancelling stops the container from also acting on the same click.
                    event.setCanceled(true);
                }
            } else {
                // A left click withdraws 32, or 64 with shift held, and a right click withdraws 1.
                // Other buttons fall through to the screen.
                if(button == GLFW.GLFW_MOUSE_BUTTON_1) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(0, Screen.hasShiftDown() ? 64 : 32));
                    event.setCanceled(true);
                } else if (button == GLFW.GLFW_MOUSE_BUTTON_2) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(0, 1));
                    event.setCanceled(true);
                }
            }
        } else if(overlay.hoverIron) {
            if(!holding.isEmpty()) {
                if(holding.getItem() == ModItems.IRON_COIN.get()) {
                    PacketHandler.sendToServer(new SendCoinDepositPacket(1, holding.getCount()));
                    event.setCanceled(true);
                }
            } else {
                if(button == GLFW.GLFW_MOUSE_BUTTON_1) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(1, Screen.hasShiftDown() ? 64 : 32));
                    event.setCanceled(true);
                } else if (button == GLFW.GLFW_MOUSE_BUTTON_2) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(1, 1));
                    event.setCanceled(true);
                }
            }
        } else if(overlay.hoverGold) {
            if(!holding.isEmpty()) {
                if(holding.getItem() == ModItems.GOLD_COIN.get()) {
                    PacketHandler.sendToServer(new SendCoinDepositPacket(2, holding.getCount()));
                    event.setCanceled(true);
                }
            } else {
                if(button == GLFW.GLFW_MOUSE_BUTTON_1) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(2, Screen.hasShiftDown() ? 64 : 32));
                    event.setCanceled(true);
                } else if (button == GLFW.GLFW_MOUSE_BUTTON_2) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(2, 1));
                    event.setCanceled(true);
                }
            }
        } else if(overlay.hoverPlatinum) {
            if(!holding.isEmpty()) {
                if(holding.getItem() == ModItems.PLATINUM_COIN.get()) {
                    PacketHandler.sendToServer(new SendCoinDepositPacket(3, holding.getCount()));
                    event.setCanceled(true);
                }
            } else {
                if(button == GLFW.GLFW_MOUSE_BUTTON_1) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(3, Screen.hasShiftDown() ? 64 : 32));
                    event.setCanceled(true);
                } else if (button == GLFW.GLFW_MOUSE_BUTTON_2) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(3, 1));
                    event.setCanceled(true);
                }
            }
        } else if(overlay.hoverPickup) {
            // The toggle works only when serverAllowAutoPickup is set. A left click flips the
            // local flag, tells the server the new state and saves the config file, so the choice
            // survives a restart.
            if(DCM.modConfig.loot.serverAllowAutoPickup) {
                if (button == GLFW.GLFW_MOUSE_BUTTON_1) {
                    DCM.modConfig.loot.autoPickup = !DCM.modConfig.loot.autoPickup;
                    PacketHandler.sendToServer(new SendAutoPickupPacket(DCM.modConfig.loot.autoPickup));
                    ConfigHandler.save();
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        if (DCM.modConfig == null || !DCM.modConfig.gui.walletEnabled || overlay == null || !overlay.visible) return;

        Screen genericContainerScreen = event.getScreen();
        if (genericContainerScreen instanceof CreativeModeInventoryScreen) return;
        if (!(genericContainerScreen instanceof AbstractContainerScreen<?> containerScreen)) return;

        int pointerX = event.getMouseX();
        int pointerY = event.getMouseY();

        // Hover is tested before this frame's position is worked out, so it uses whatever bounds
        // the overlay already holds. All five flags are rewritten every frame.
        overlay.hoverCopper = overlay.copperBounds.contains(pointerX, pointerY);
        overlay.hoverIron = overlay.ironBounds.contains(pointerX, pointerY);
        overlay.hoverGold = overlay.goldBounds.contains(pointerX, pointerY);
        overlay.hoverPlatinum = overlay.platinumBounds.contains(pointerX, pointerY);
        overlay.hoverPickup = overlay.pickupBounds.contains(pointerX, pointerY);

        // The accessor exposes the container's pixel origin and its image size, which the panel is
        // placed against.
        int guiCoordLeft = ((AbstractContainerScreenAccessor)containerScreen).getLeftPos();
        int guiCoordTop = ((AbstractContainerScreenAccessor)containerScreen).getTopPos();
        int guiWidth = ((AbstractContainerScreenAccessor)containerScreen).getImageWidth();
        int guiHeight = ((AbstractContainerScreenAccessor)containerScreen).getImageHeight();

        WalletGuiAxis axis = WalletGuiAxis.getPosition(DCM.modConfig.gui.walletGuiAxis);
        WalletGuiPosition pos = WalletGuiPosition.getPosition(DCM.modConfig.gui.walletGuiPos);

        // LEFT and RIGHT put the panel beside the container and slide it down, while TOP and
        // BOTTOM put it above or below and slide it across. For LEFT with MIDDLE, a container 166
        // high and walletTextureSizeY 60, the top moves down by 83 - 30 = 53 in integer division.
        switch(axis) {
            case LEFT -> {
                switch(pos) {
                    case TOP -> guiCoordLeft -= overlay.walletTextureSizeX;
                    case MIDDLE -> {
                        guiCoordLeft -= overlay.walletTextureSizeX;
                        guiCoordTop += (guiHeight / 2) - (overlay.walletTextureSizeY / 2);
                    }
                    case BOTTOM -> {
                        guiCoordLeft -= overlay.walletTextureSizeX;
                        guiCoordTop += guiHeight - overlay.walletTextureSizeY;
                    }
                }
            }
            case RIGHT -> {
                switch (pos) {
                    case TOP -> guiCoordLeft += guiWidth;
                    case MIDDLE -> {
                        guiCoordLeft += guiWidth;
                        guiCoordTop += (guiHeight / 2) - (overlay.walletTextureSizeY / 2);
                    }
                    case BOTTOM -> {
                        guiCoordLeft += guiWidth;
                        guiCoordTop += guiHeight - overlay.walletTextureSizeY;
                    }
                }
            }
            // On the TOP and BOTTOM axes the horizontal shift uses walletTextureSizeY and the
            // vertical shift uses walletTextureSizeX, the reverse of the side axes.
            case TOP -> {
                switch (pos) {
                    case TOP -> guiCoordTop -= overlay.walletTextureSizeX;
                    case MIDDLE -> {
                        guiCoordLeft += (guiWidth / 2) - (overlay.walletTextureSizeY / 2);
                        guiCoordTop -= overlay.walletTextureSizeX;
                    }
                    case BOTTOM -> {
                        guiCoordLeft += guiWidth - overlay.walletTextureSizeY;
                        guiCoordTop -= overlay.walletTextureSizeX;
                    }
                }
            }
            case BOTTOM -> {
                switch (pos) {
                    case TOP -> guiCoordTop += guiHeight;
                    case MIDDLE -> {
                        guiCoordLeft += (guiWidth / 2) - (overlay.walletTextureSizeY / 2);
                        guiCoordTop += guiHeight;
                    }
                    case BOTTOM -> {
                        guiCoordLeft += guiWidth - overlay.walletTextureSizeY;
                        guiCoordTop += guiHeight;
                    }
                }
            }
        }

        // The computed corner goes to the overlay with the axis and position, and then the panel
        // is drawn into this screen's GuiGraphics.
        overlay.updateCoordinates(axis, pos, guiCoordLeft, guiCoordTop);
        overlay.render(event.getGuiGraphics());
    }
}
