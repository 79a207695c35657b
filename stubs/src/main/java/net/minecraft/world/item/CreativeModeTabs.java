// Stand-in for Minecraft: the creative tabs and what they list. A tab lists the items put in it
// with Architectury's arch$tab and what NeoForge's BuildCreativeModeTabContentsEvent adds.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = tab("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = tab("ingredients");

    private static ResourceKey<CreativeModeTab> tab(String name) {
        return new ResourceKey<>(ResourceLocation.parse("creative_mode_tab"), ResourceLocation.parse(name));
    }

    public static List<ItemStack> displayItems(ResourceKey<CreativeModeTab> tab) {
        List<ItemStack> items = new ArrayList<>();
        BuiltInRegistries.ITEM.values().stream().filter(item -> tab.equals(item.tab)).forEach(item -> items.add(new ItemStack(item)));
        FMLLoader.modBus().post(new BuildCreativeModeTabContentsEvent(tab, items));
        return items;
    }
}
