/*
 * A custom crafting recipe whose whole rule lives in one pass over the grid in assemble. matches
 * only asks whether assemble gives a non-empty stack, so the two cannot disagree. The item to dye
 * comes from a supplier passed to the protected constructor, which lets a subclass reuse the same
 * scan for another item while the public constructor fixes it to the coin bag.
 */
package uk.co.altemex.coin.recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import uk.co.altemex.coin.item.ModItems;

/**
 * One coin bag and one or more dyes, and nothing else, give the bag dyed with the mixed colour.
 */
public class DyeCoinBagRecipe extends CustomRecipe {
    private final Supplier<Item> pouch;

    public DyeCoinBagRecipe(CraftingBookCategory category) {
        this(category, ModItems.COIN_BAG);
    }

    protected DyeCoinBagRecipe(CraftingBookCategory category, Supplier<Item> pouch) {
        super(category);
        this.pouch = pouch;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // assemble never reads its registries argument, so null can be passed here.
        return !assemble(input, null).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack found = ItemStack.EMPTY;
        List<DyeItem> dyes = new ArrayList<>();
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;
            if (stack.getItem() instanceof DyeItem dye) {
                dyes.add(dye);
            } else if (stack.is(pouch.get()) && found.isEmpty()) {
                found = stack;
            } else {
                return ItemStack.EMPTY;
            }
        }
        if (found.isEmpty() || dyes.isEmpty()) return ItemStack.EMPTY;
        // The dyes go onto a one-item copy, so the result is a single bag whatever the slot holds,
        // and the stack in the grid is not changed here.
        return DyedItemColor.applyDyes(found.copyWithCount(1), dyes);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.DYE_COIN_BAG_SERIALIZER.get();
    }
}
