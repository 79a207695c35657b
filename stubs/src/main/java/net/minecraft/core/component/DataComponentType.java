// Stand-in for Minecraft: the type of a piece of data on an item stack.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
