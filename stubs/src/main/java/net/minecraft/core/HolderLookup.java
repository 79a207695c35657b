// Stand-in for Minecraft: access to the registries, handed to loot functions and recipes.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
