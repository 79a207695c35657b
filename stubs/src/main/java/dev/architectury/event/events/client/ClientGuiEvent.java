// Stand-in for Architectury: GUI render events, fired on NeoForge from its screen events.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ClientGuiEvent {
    public static final Event<ContainerScreenRenderBackground> RENDER_CONTAINER_BACKGROUND = new Event<>();

    static {
        // Passes a fixed delta of 0, whereas Architectury passes the frame's partial tick.
        NeoForge.EVENT_BUS.addListener(ContainerScreenEvent.Render.Background.class, event -> RENDER_CONTAINER_BACKGROUND.listeners()
                .forEach(listener -> listener.render(event.getContainerScreen(), event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), 0)));
    }

    public interface ContainerScreenRenderBackground {
        void render(AbstractContainerScreen<?> screen, GuiGraphics graphics, int mouseX, int mouseY, float delta);
    }
}
