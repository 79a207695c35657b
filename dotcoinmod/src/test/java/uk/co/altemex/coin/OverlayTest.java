/*
 * Renders the client screen and clicks on it to check three things: the wallet panel drawn beside
 * container screens, the withdrawals and deposits it sends, and the wallet and pickup toggles that
 * write dcm.json. Each test starts with Dev holding nothing, 100 copper in the wallet synced to
 * the client, and the inventory screen open. Positions are read from the draw list that a render
 * returns, matched by texture name.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.ModItems;
import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendCoinDepositPacket;
import uk.co.altemex.coin.packet.SendCoinWithdrawPacket;

/**
 * Jobs 14 to 16: the wallet beside container screens, its clicks and the wallet key. The GUI is
 * 427x240, so the inventory screen (176x166) sits at 125,37 and the creative one (195x136) at
 * 116,52; the wallet is 48x88.
 */
class OverlayTest extends Game {
    /**
     * The texture name used to pick the wallet panel out of the draw list.
     */
    private static final String WALLET = "dotcoinmod:textures/gui/wallet.png";
    private static Minecraft MC;

    @BeforeAll
    static void client() {
        MC = Minecraft.getInstance();
    }

    @BeforeEach
    void reset() {
        Game.dev.getInventory().getItems().replaceAll(stack -> ItemStack.EMPTY);
        Game.dev.containerMenu.setCarried(ItemStack.EMPTY);
        // sendChangedData pushes the new balance to the client, so the overlay shows 100.
        setWallet(0, 100);
        MC.setScreen(new InventoryScreen(MC.player));
    }

    private static void setWallet(int coinType, int amount) {
        CoinData wallet = Game.wallet(Game.dev);
        wallet.setValue(coinType, amount);
        wallet.sendChangedData(Game.dev);
    }

    private static List<GuiGraphics.Draw> wallets(GuiGraphics graphics) {
        return graphics.draws.stream().filter(draw -> draw.what().equals(WALLET)).toList();
    }

    /**
     * Sets both config values, renders once, requires exactly one wallet draw and returns that
     * draw's top-left corner.
     */
    private static List<Integer> walletAt(String axis, String pos) {
        DCM.modConfig.gui.walletGuiAxis = axis;
        DCM.modConfig.gui.walletGuiPos = pos;
        List<GuiGraphics.Draw> drawn = wallets(MC.render(0, 0));
        assertEquals(1, drawn.size());
        return List.of(drawn.get(0).x(), drawn.get(0).y());
    }

    @Test
    void walletIsDrawnOnceBesideTheScreenWithTheBalances() {
        GuiGraphics graphics = MC.render(0, 0);
        // By default the wallet sits to the right of the inventory screen, at x = 125 + 176 = 301,
        // top-aligned at y = 37. The copper icon is drawn 4,4 inside the panel and its count 22,8
        // inside.
        assertEquals(List.of(new GuiGraphics.Draw(WALLET, 301, 37, 0xFFFFFF)), wallets(graphics));
        assertTrue(graphics.draws.contains(new GuiGraphics.Draw("100", 323, 45, 0xFFFFFF)));
        assertTrue(graphics.draws.contains(new GuiGraphics.Draw("dotcoinmod:copper_coin", 305, 41, 0xFFFFFF)));
    }

    @Test
    void axisAndPositionPlaceTheWallet() {
        // Left, middle gives x = 125 - 48 = 77 and y = 37 + (166 - 88) / 2 = 76. Bottom, bottom
        // gives x = 125 + 176 - 48 = 253 and y = 37 + 166 = 203. Axis and position are accepted in
        // either letter case.
        assertEquals(List.of(77, 76), walletAt("left", "middle"));
        assertEquals(List.of(253, 203), walletAt("BOTTOM", "BOTTOM"));
        MC.setScreen(new CreativeModeInventoryScreen(MC.player));
        // On the creative screen, the top and bottom placements sit 28 pixels further out. Top
        // gives y = 52 - 88 - 28 = -64 and bottom gives y = 52 + 136 + 28 = 216. Right, top gives
        // x = 116 + 195 = 311 at y = 52.
        assertEquals(List.of(116, -64), walletAt("TOP", "TOP"));
        assertEquals(List.of(263, 216), walletAt("BOTTOM", "BOTTOM"));
        assertEquals(List.of(311, 52), walletAt("RIGHT", "TOP"));
    }

    @Test
    void walletOffOrHiddenIsNotDrawn() {
        // Either switch hides the wallet: the client's own show flag or the wallet-enabled
        // setting.
        DCM.modConfig.gui.clientShowWallet = false;
        assertTrue(wallets(MC.render(0, 0)).isEmpty());
        DCM.modConfig.gui.clientShowWallet = true;
        DCM.modConfig.gui.walletEnabled = false;
        assertTrue(wallets(MC.render(0, 0)).isEmpty());
    }

    @Test
    void clicksOnACoinWithdrawOrDeposit() {
        MC.render(0, 0);
        // The click at 310,45 falls inside the copper icon drawn at 305,41. A plain left click
        // moves 32 copper from the wallet into hotbar slot 0, taking the balance from 100 to 68,
        // and the client count follows.
        assertTrue(MC.mouseClicked(310, 45, GLFW.GLFW_MOUSE_BUTTON_1, false));
        assertEquals(68, Game.wallet(Game.dev).getValue(0));
        assertEquals(68, CoinUtil.copperCoinClient);
        assertEquals("32 dotcoinmod:copper_coin", Game.dev.getInventory().getItem(0).toString());
        // The shift left click and the plain right click take 65 more between them, leaving 3. The
        // next left click then asks for more than 3 and moves nothing, so 97 coins lie in the
        // inventory.
        MC.mouseClicked(310, 45, GLFW.GLFW_MOUSE_BUTTON_1, true);
        MC.mouseClicked(310, 45, GLFW.GLFW_MOUSE_BUTTON_2, false);
        assertEquals(3, Game.wallet(Game.dev).getValue(0));
        MC.mouseClicked(310, 45, GLFW.GLFW_MOUSE_BUTTON_1, false);
        assertEquals(3, Game.wallet(Game.dev).getValue(0));
        assertEquals(97, Game.dev.getInventory().getItems().stream().mapToInt(ItemStack::getCount).sum());

        // With copper on the cursor, a right click deposits the whole carried stack: 3 + 10 = 13.
        Game.dev.containerMenu.setCarried(new ItemStack(ModItems.COPPER_COIN.get(), 10));
        assertTrue(MC.mouseClicked(310, 45, GLFW.GLFW_MOUSE_BUTTON_2, false));
        assertEquals(13, Game.wallet(Game.dev).getValue(0));
        assertTrue(Game.dev.containerMenu.getCarried().isEmpty());

        // A carried coin of another type is refused on the copper icon, and the click is not
        // consumed. A click away from the wallet is not consumed either.
        Game.dev.containerMenu.setCarried(new ItemStack(ModItems.IRON_COIN.get(), 10));
        assertFalse(MC.mouseClicked(310, 45, GLFW.GLFW_MOUSE_BUTTON_1, false));
        assertEquals(10, Game.dev.containerMenu.getCarried().getCount());
        assertFalse(MC.mouseClicked(200, 100, GLFW.GLFW_MOUSE_BUTTON_1, false));
    }

    @Test
    void serverRefusesBadRequests() {
        // Sends requests straight to the server, bypassing the overlay: a withdrawal for type 7, a
        // copper deposit while iron is carried, and an iron deposit of 6 with only 5 carried. None
        // of them change the wallet or the cursor.
        setWallet(7, 5);
        PacketHandler.sendToServer(new SendCoinWithdrawPacket(7, 1));
        assertEquals(5, Game.wallet(Game.dev).getValue(7));
        Game.dev.containerMenu.setCarried(new ItemStack(ModItems.IRON_COIN.get(), 5));
        PacketHandler.sendToServer(new SendCoinDepositPacket(0, 5));
        PacketHandler.sendToServer(new SendCoinDepositPacket(1, 6));
        assertEquals(5, Game.dev.containerMenu.getCarried().getCount());
        assertEquals(100, Game.wallet(Game.dev).getValue(0));
        assertEquals(0, Game.wallet(Game.dev).getValue(1));
    }

    @Test
    void pickupButtonTogglesAndSavesWhenAllowed() throws Exception {
        MC.render(0, 0);
        // The point 310,115 lands on the pickup button near the wallet's bottom edge. The click
        // turns Dev's auto pickup off and writes loot.autoPickup as false to dcm.json in the
        // config folder.
        assertTrue(MC.mouseClicked(310, 115, GLFW.GLFW_MOUSE_BUTTON_1, false));
        assertFalse(((PlayerEntityExtension) Game.dev).isAutoPickupEnabled());
        String saved = Files.readString(Game.configDir.resolve("dcm.json"));
        assertFalse(JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("loot").get("autoPickup").getAsBoolean());

        // Once the server forbids auto pickup, the click is not consumed and the saved flag stays
        // off.
        DCM.modConfig.loot.serverAllowAutoPickup = false;
        assertFalse(MC.mouseClicked(310, 115, GLFW.GLFW_MOUSE_BUTTON_1, false));
        assertFalse(DCM.modConfig.loot.autoPickup);
    }

    @Test
    void walletKeyTogglesTheWalletAndSaves() throws Exception {
        // Releasing key 81 changes nothing, while each release of key 80 flips clientShowWallet
        // and saves it.
        MC.keyReleased(81, 0);
        assertTrue(DCM.modConfig.gui.clientShowWallet);
        MC.keyReleased(80, 0);
        assertFalse(DCM.modConfig.gui.clientShowWallet);
        String saved = Files.readString(Game.configDir.resolve("dcm.json"));
        assertFalse(JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("gui").get("clientShowWallet").getAsBoolean());
        MC.keyReleased(80, 0);
        assertTrue(DCM.modConfig.gui.clientShowWallet);
    }
}
