// Stand-in for Minecraft: the client: its player, the open screen, and the input the window
// reports. Nothing is rendered; GuiGraphics records what would be drawn.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public Screen screen;
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final ItemColors itemColors = new ItemColors();
    /** Whether a shift key is held. */
    public boolean shiftDown;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    /** Opens a screen at the GUI size of a default window (854x480 at GUI scale 2). */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
        else if (player != null) player.containerMenu = player.inventoryMenu;
    }

    /** The server opened a menu: the client builds its side and the menu's screen. */
    public void openMenu(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(), extraData);
        player.containerMenu = menu;
        setScreen(MenuScreens.create(type, menu, player.getInventory(), title));
    }

    /** Draws a frame of the open screen. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, mouseX, mouseY, 0);
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY));
        return graphics;
    }

    /** A mouse click on the open screen; true when a listener consumed it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button, boolean shift) {
        shiftDown = shift;
        return NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button)).isCanceled();
    }

    public void keyReleased(int keyCode, int scanCode) {
        NeoForge.EVENT_BUS.post(new ScreenEvent.KeyReleased.Post(screen, keyCode, scanCode, 0));
    }
}
