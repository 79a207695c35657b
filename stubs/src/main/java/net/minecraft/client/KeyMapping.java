// Stand-in for Minecraft: a named key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public record KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
    public boolean matches(int keyCode, int scanCode) {
        return keyCode == this.keyCode;
    }
}
