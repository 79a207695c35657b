// Stand-in for Minecraft: a screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Minecraft minecraft;
    public int width;
    public int height;

    /**
     * The title is ignored here; Minecraft's Screen keeps it and returns it from getTitle.
     */
    protected Screen(Component title) {
    }

    public static boolean hasShiftDown() {
        return Minecraft.getInstance().shiftDown;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** Dims the world behind the screen. */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
