// Stand-in for Minecraft: the game's registries.
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>();
    /**
     * Only three registries are known here, unlike Minecraft's many, so any other key gives null.
     */
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY =
            Map.of(Registries.ITEM, ITEM, Registries.MENU, MENU, Registries.RECIPE_SERIALIZER, RECIPE_SERIALIZER);

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key);
    }
}
