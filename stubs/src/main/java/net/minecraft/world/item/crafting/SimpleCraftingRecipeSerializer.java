// Stand-in for Minecraft: the serializer of a custom recipe, whose JSON gives only its category.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public T fromJson(JsonObject json) {
        return factory.create(CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase()));
    }

    public interface Factory<T> {
        T create(CraftingBookCategory category);
    }
}
