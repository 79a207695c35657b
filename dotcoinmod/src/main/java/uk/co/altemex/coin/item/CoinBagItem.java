/*
 * A coin bag pouch item; it only supplies its own GUI texture path to its AbstractPouchItem base.
 */
package uk.co.altemex.coin.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class CoinBagItem extends AbstractPouchItem {
    private static final ResourceLocation GUI =
            ResourceLocation.tryBuild("dotcoinmod", "textures/gui/coin_bag.png");

    public CoinBagItem(ResourceKey<Item> key) {
        super(new Item.Properties().setId(key));
    }

    @Override
    public ResourceLocation getGuiTexture() {
        return GUI;
    }
}
