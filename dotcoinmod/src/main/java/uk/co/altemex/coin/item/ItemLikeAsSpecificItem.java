package uk.co.altemex.coin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/**
 * Hands one given item to a loot entry, for coins held as their own class rather than as an
 * ItemLike supplier.
 */
public class ItemLikeAsSpecificItem implements ItemLike {
    private final Item item;

    public ItemLikeAsSpecificItem(Item item) {
        this.item = item;
    }

    @Override
    public Item asItem() {
        return item;
    }
}
