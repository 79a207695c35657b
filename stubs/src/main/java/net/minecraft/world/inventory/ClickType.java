// Stand-in for Minecraft: kinds of click in a container screen.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP
}
