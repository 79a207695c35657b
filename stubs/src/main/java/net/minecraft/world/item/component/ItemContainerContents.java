// Stand-in for Minecraft: the items kept inside an item stack.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    public void copyInto(List<ItemStack> target) {
        // Slots past the stored items stay untouched here; Minecraft's copyInto empties them.
        for (int i = 0; i < items.size() && i < target.size(); i++) {
            target.set(i, items.get(i).copy());
        }
    }
}
