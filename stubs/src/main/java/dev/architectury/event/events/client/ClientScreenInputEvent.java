// Stand-in for Architectury: screen input events, fired on NeoForge from its ScreenEvents.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ClientScreenInputEvent {
    public static final Event<KeyReleased> KEY_RELEASED_POST = new Event<>();
    public static final Event<MouseClicked> MOUSE_CLICKED_PRE = new Event<>();

    static {
        NeoForge.EVENT_BUS.addListener(ScreenEvent.KeyReleased.Post.class, event -> {
            for (KeyReleased listener : KEY_RELEASED_POST.listeners()) {
                if (listener.keyReleased(Minecraft.getInstance(), event.getScreen(), event.getKeyCode(), event.getScanCode(), event.getModifiers())
                        .interruptsFurtherEvaluation()) return;
            }
        });
        NeoForge.EVENT_BUS.addListener(ScreenEvent.MouseButtonPressed.Pre.class, event -> {
            for (MouseClicked listener : MOUSE_CLICKED_PRE.listeners()) {
                EventResult result = listener.mouseClicked(Minecraft.getInstance(), event.getScreen(), event.getMouseX(), event.getMouseY(), event.getButton());
                if (result.interruptsFurtherEvaluation()) {
                    event.setCanceled(result.isFalse());
                    return;
                }
            }
        });
    }

    public interface KeyReleased {
        EventResult keyReleased(Minecraft client, Screen screen, int keyCode, int scanCode, int modifiers);
    }

    public interface MouseClicked {
        EventResult mouseClicked(Minecraft client, Screen screen, double mouseX, double mouseY, int button);
    }
}
