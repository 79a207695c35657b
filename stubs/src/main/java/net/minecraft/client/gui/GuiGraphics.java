// Stand-in for Minecraft: records what a frame draws, in order, with the tint in force.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** A texture, an item or a text, where it was drawn and its RGB colour. */
    public record Draw(String what, int x, int y, int color) {
    }

    public final List<Draw> draws = new ArrayList<>();
    private int color = 0xFFFFFF;

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        draws.add(new Draw(texture.toString(), x, y, color));
    }

    public void setColor(float red, float green, float blue, float alpha) {
        color = Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        draws.add(new Draw(String.valueOf(stack.getItem()), x, y, color));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        draws.add(new Draw(text, x, y, color));
        return x + text.length() * 6;
    }
}
