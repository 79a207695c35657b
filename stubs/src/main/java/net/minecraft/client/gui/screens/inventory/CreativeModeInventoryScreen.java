// Stand-in for Minecraft: the creative inventory, whose tabs stick out above and below it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public CreativeModeInventoryScreen(Player player) {
        super(player.inventoryMenu, player.getInventory(), Component.literal(""));
        imageWidth = 195;
        imageHeight = 136;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Always the items tab; Minecraft draws the selected tab's texture, the tabs and the
        // scroll bar.
        graphics.blit(ResourceLocation.parse("textures/gui/container/creative_inventory/tab_items.png"), leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
