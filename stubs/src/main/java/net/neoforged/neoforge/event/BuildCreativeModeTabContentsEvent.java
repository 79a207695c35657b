// Stand-in for NeoForge: fired on the mod bus while a creative tab lists its items.
package net.neoforged.neoforge.event;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tab;
    private final List<ItemStack> items;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tab, List<ItemStack> items) {
        this.tab = tab;
        this.items = items;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tab;
    }

    /**
     * Records no tab visibility, unlike NeoForge, which lists the stack in both its parent tab and
     * the search tab.
     */
    public void accept(Supplier<? extends ItemLike> item) {
        items.add(new ItemStack(item.get()));
    }
}
