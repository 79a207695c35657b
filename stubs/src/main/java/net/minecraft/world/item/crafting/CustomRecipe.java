// Stand-in for Minecraft: a crafting recipe written in code rather than by a pattern.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements CraftingRecipe {
    public CustomRecipe(CraftingBookCategory category) {
    }
}
