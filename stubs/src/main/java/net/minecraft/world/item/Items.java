// Stand-in for Minecraft: the vanilla items the game stand-in needs.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the two dyes exist here; Minecraft's Items declares every vanilla item.
 */
public class Items {
    public static final Item RED_DYE = register("red_dye", new DyeItem(DyeColor.RED, properties("red_dye")));
    public static final Item BLUE_DYE = register("blue_dye", new DyeItem(DyeColor.BLUE, properties("blue_dye")));

    private static Item.Properties properties(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse(name)));
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(ResourceLocation.parse(name), item);
        return item;
    }
}
