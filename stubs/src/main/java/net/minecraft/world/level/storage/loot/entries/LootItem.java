// Stand-in for Minecraft: a weighted loot entry giving one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class LootItem {
    private final ItemLike item;
    private int weight = 1;

    private LootItem(ItemLike item) {
        this.item = item;
    }

    public static LootItem lootTableItem(ItemLike item) {
        return new LootItem(item);
    }

    public LootItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    /** A negative weight counts as 0. */
    public int getWeight() {
        return Math.max(weight, 0);
    }

    public ItemStack createItemStack() {
        return new ItemStack(item);
    }
}
