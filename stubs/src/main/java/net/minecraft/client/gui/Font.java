// Stand-in for Minecraft: the text renderer.
package net.minecraft.client.gui;

public class Font {
}
