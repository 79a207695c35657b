// Stand-in for Minecraft: makes a recipe from its JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface RecipeSerializer<T extends CraftingRecipe> {
    T fromJson(JsonObject json);
}
