/*
 * Registers two crafting recipe serializers under the "dotcoinmod" namespace through a shared
 * deferred register.
 */
package uk.co.altemex.coin.recipe;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;

public class ModRecipes {
    /**
     * Entries are only queued here, and they reach the recipe serializer registry once RECIPES
     * itself is registered.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPES = 
        DeferredRegister.create("dotcoinmod", Registries.RECIPE_SERIALIZER);

    /**
     * The serializer builds each recipe through the constructor reference, so the ids
     * "dye_coin_bag" and "dye_coin_purse" must match the recipe JSON types.
     */
    public static final RegistrySupplier<RecipeSerializer<DyeCoinBagRecipe>> DYE_COIN_BAG_SERIALIZER =
        RECIPES.register("dye_coin_bag", () -> new SimpleCraftingRecipeSerializer<DyeCoinBagRecipe>(DyeCoinBagRecipe::new));
    public static final RegistrySupplier<RecipeSerializer<DyeCoinPurseRecipe>> DYE_COIN_PURSE_SERIALIZER = 
        RECIPES.register("dye_coin_purse", () -> new SimpleCraftingRecipeSerializer<DyeCoinPurseRecipe>(DyeCoinPurseRecipe::new));
}
