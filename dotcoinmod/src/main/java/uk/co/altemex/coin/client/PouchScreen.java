/*
 * Draws the pouch container GUI centred on screen in three layers: the menu's base texture, then
 * an overlay tinted with the menu's color, then an untinted overlay.
 */
package uk.co.altemex.coin.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import uk.co.altemex.coin.menu.PouchMenu;

public class PouchScreen extends AbstractContainerScreen<PouchMenu> {
    public PouchScreen(PouchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = PouchMenu.IMAGE_HEIGHT;
        // With the 168-pixel height the inventory label sits at y 74.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        renderBackground(g, mx, my, pt);
        super.render(g, mx, my, pt);
        renderTooltip(g, mx, my);
    }

    @Override
    protected void renderBg(GuiGraphics g, float pt, int mx, int my) {
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        int c = this.menu.getColor();
        // Unpacks the RGB bytes into 0–1 channels, e.g. 0x336699 gives red 0.2; the alpha byte is
        // ignored.
        float r = ((c >> 16) & 0xFF) / 255f;
        float gr = ((c >> 8) & 0xFF) / 255f;
        float b = (c & 0xFF) / 255f;

        g.blit(this.menu.getTexture(), x, y, 0, 0, this.imageWidth, this.imageHeight);
        g.setColor(r, gr, b, 1f);
        g.blit(this.menu.getOverlayTexture(), x, y, 0, 0, this.imageWidth, this.imageHeight);
        // Resets the tint to white so the last layer and later drawing are not colored.
        g.setColor(1f, 1f, 1f, 1f);
        g.blit(this.menu.getUntintedOverlayTexture(), x, y, 0, 0, this.imageWidth, this.imageHeight);
    }
}
