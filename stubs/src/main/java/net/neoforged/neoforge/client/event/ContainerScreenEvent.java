// Stand-in for NeoForge: events of a container screen.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.neoforged.bus.api.Event;

public abstract class ContainerScreenEvent extends Event {
    /**
     * Only a holder here; in NeoForge, Render is a ContainerScreenEvent that Background extends.
     */
    public static class Render {
        /** Fired after the screen drew its background, before its slots. */
        public static class Background extends ContainerScreenEvent {
            private final AbstractContainerScreen<?> screen;
            private final GuiGraphics graphics;
            private final int mouseX;
            private final int mouseY;

            public Background(AbstractContainerScreen<?> screen, GuiGraphics graphics, int mouseX, int mouseY) {
                this.screen = screen;
                this.graphics = graphics;
                this.mouseX = mouseX;
                this.mouseY = mouseY;
            }

            /**
             * NeoForge declares this getter on ContainerScreenEvent itself.
             */
            public AbstractContainerScreen<?> getContainerScreen() {
                return screen;
            }

            public GuiGraphics getGuiGraphics() {
                return graphics;
            }

            public int getMouseX() {
                return mouseX;
            }

            public int getMouseY() {
                return mouseY;
            }
        }
    }
}
