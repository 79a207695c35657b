// Stand-in for Minecraft: the stacks in a crafting grid.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(List<ItemStack> items) {
    public static CraftingInput of(List<ItemStack> items) {
        return new CraftingInput(items);
    }
}
