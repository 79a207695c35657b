/*
 * Reuses the coin bag's grid scan by handing the coin purse supplier to the protected constructor;
 * only the target item and the serializer differ.
 */
package uk.co.altemex.coin.recipe;

import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

import uk.co.altemex.coin.item.ModItems;

/**
 * The coin bag's dye recipe, for the coin purse.
 */
public class DyeCoinPurseRecipe extends DyeCoinBagRecipe {
    public DyeCoinPurseRecipe(CraftingBookCategory category) {
        super(category, ModItems.COIN_PURSE);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.DYE_COIN_PURSE_SERIALIZER.get();
    }
}
