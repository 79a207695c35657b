/*
 * Draws the wallet panel beside a container screen and turns clicks on it into coin and auto
 * pickup packets for the server. updateCoordinates must run first, because it stores the panel
 * origin and lays out the hit rectangles, which start empty and match no point until then.
 * checkMouseHover turns a mouse position into hover flags. processClick reruns it with the click
 * position before reading them, and render reads hoverPickup for the label colour. Balances come
 * from the CoinUtil client fields, so the panel shows what the server last sent.
 */
package uk.co.altemex.coin.client;

import java.awt.Rectangle;

import dev.architectury.event.EventResult;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendAutoPickupPacket;
import uk.co.altemex.coin.packet.SendCoinDepositPacket;
import uk.co.altemex.coin.packet.SendCoinWithdrawPacket;

/**
 * The wallet drawn beside container screens: one row per coin (copper, iron, gold, platinum) with
 * the client balance, and the auto pickup button below them. Its hover and click rules are the
 * ones GuiEvents had.
 */
public class CoinScreenOverlay {
    private static final ResourceLocation WALLET_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("dotcoinmod", "textures/gui/wallet.png");
    public static final int walletSizeX = 48;
    public static final int walletSizeY = 88;
    public final int walletTextureSizeX = walletSizeX;
    public final int walletTextureSizeY = walletSizeY;

    public boolean visible = true;
    public Rectangle copperBounds = new Rectangle();
    public Rectangle ironBounds = new Rectangle();
    public Rectangle goldBounds = new Rectangle();
    public Rectangle platinumBounds = new Rectangle();
    public Rectangle pickupBounds = new Rectangle();
    public boolean hoverCopper;
    public boolean hoverIron;
    public boolean hoverGold;
    public boolean hoverPlatinum;
    public boolean hoverPickup;
    private int x;
    private int y;

    public void updateCoordinates(WalletGuiAxis axis, WalletGuiPosition pos, int x, int y) {
        this.x = x;
        this.y = y;
        // The array index is the coin type, 0 copper to 3 platinum, and processClick and render
        // rely on the same order.
        Rectangle[] rows = {copperBounds, ironBounds, goldBounds, platinumBounds};
        for (int i = 0; i < rows.length; i++) {
            // Rows are 16 high on an 18 pixel pitch with a 4 pixel margin. With y = 100, the gold
            // row (i = 2) covers y 140 to 155.
            rows[i].setBounds(x + 4, y + 4 + i * 18, 40, 16);
        }
        // The fourth row ends before y + 74, so this strip spans y + 76 to y + 83 inside the 88
        // pixel panel.
        pickupBounds.setBounds(x + 4, y + 76, 40, 8);
    }

    public void checkMouseHover(int mouseX, int mouseY) {
        hoverCopper = copperBounds.contains(mouseX, mouseY);
        hoverIron = ironBounds.contains(mouseX, mouseY);
        hoverGold = goldBounds.contains(mouseX, mouseY);
        hoverPlatinum = platinumBounds.contains(mouseX, mouseY);
        hoverPickup = pickupBounds.contains(mouseX, mouseY);
    }

    /**
     * On a coin row: carrying that coin deposits the carried stack on any button; with an empty
     * hand, left click withdraws 32 (64 with shift) and right click 1. On the button: left click
     * toggles auto pickup when the server allows it. A handled click is consumed.
     */
    public EventResult processClick(double mouseX, double mouseY, int button) {
        // Taking the flags from the click position means a click is judged correctly even if no
        // hover check ran after the mouse last moved.
        checkMouseHover((int) mouseX, (int) mouseY);
        boolean[] hovers = {hoverCopper, hoverIron, hoverGold, hoverPlatinum};
        ItemStack holding = Minecraft.getInstance().player.containerMenu.getCarried();
        for (int coinType = 0; coinType < hovers.length; coinType++) {
            if (!hovers[coinType]) continue;
            if (!holding.isEmpty()) {
                // A carried stack of another coin, or a non-coin item (type -1), leaves the click
                // to the screen.
                if (CoinUtil.getCoinType(holding) != coinType) return EventResult.pass();
                PacketHandler.sendToServer(new SendCoinDepositPacket(coinType, holding.getCount()));
            } else if (button == GLFW.GLFW_MOUSE_BUTTON_1) {
                PacketHandler.sendToServer(new SendCoinWithdrawPacket(coinType, Screen.hasShiftDown() ? 64 : 32));
            } else if (button == GLFW.GLFW_MOUSE_BUTTON_2) {
                PacketHandler.sendToServer(new SendCoinWithdrawPacket(coinType, 1));
            } else {
                // Any other button with an empty hand, such as the middle button, is not handled
                // here.
                return EventResult.pass();
            }
            // Consuming the click keeps the container screen from also acting on it.
            return EventResult.interruptFalse();
        }
        if (hoverPickup && DCM.modConfig.loot.serverAllowAutoPickup && button == GLFW.GLFW_MOUSE_BUTTON_1) {
            // The flag is flipped locally before it is sent and saved, so the label changes on the
            // next render.
            DCM.modConfig.loot.autoPickup = !DCM.modConfig.loot.autoPickup;
            PacketHandler.sendToServer(new SendAutoPickupPacket(DCM.modConfig.loot.autoPickup));
            ConfigHandler.save();
            return EventResult.interruptFalse();
        }
        return EventResult.pass();
    }

    public void render(GuiGraphics graphics) {
        var font = Minecraft.getInstance().font;
        int[] balances = {CoinUtil.copperCoinClient, CoinUtil.ironCoinClient, CoinUtil.goldCoinClient, CoinUtil.platinumCoinClient};
        graphics.blit(WALLET_TEXTURE, x, y, 0, 0, walletSizeX, walletSizeY);
        for (int coinType = 0; coinType < balances.length; coinType++) {
            // The icon is rebuilt every frame from the coin type, so this index must match
            // ModItems' numbering.
            graphics.renderItem(CoinUtil.generateCoinStack(coinType, 1), x + 4, y + 4 + coinType * 18);
            // The balance starts 18 pixels right of the icon and 4 pixels lower than its top.
            graphics.drawString(font, String.valueOf(balances[coinType]), x + 22, y + 8 + coinType * 18, 0xFFFFFF);
        }
        String pickup = DCM.modConfig.loot.autoPickup ? "Auto: on" : "Auto: off";
        // The highlight uses hoverPickup from the last checkMouseHover call, not the current mouse
        // position.
        graphics.drawString(font, pickup, x + 4, y + 76, hoverPickup ? 0xFFFF55 : 0xFFFFFF);
    }
}
