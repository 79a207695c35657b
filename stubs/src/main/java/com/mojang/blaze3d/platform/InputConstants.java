// Stand-in for Minecraft (Blaze3D): kinds of input.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }
}
