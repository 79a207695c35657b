package uk.co.altemex.coin.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Item tags of the mod, filled from data/dotcoinmod/tags/item.
 */
public class ModTags {
    /** What a coin pouch's slots accept. */
    public static final TagKey<Item> POUCH_STORABLE =
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("dotcoinmod", "pouch_storable"));
}
