// Stand-in for Minecraft: an item type.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final ResourceKey<Item> key;
    final int maxStackSize;
    /** The creative tab Architectury's arch$tab put the item in, or null. */
    public final ResourceKey<CreativeModeTab> tab;

    public Item(Properties properties) {
        this.key = properties.id;
        this.maxStackSize = properties.maxStackSize;
        this.tab = properties.tab;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        return "item." + key.location().getNamespace() + "." + key.location().getPath();
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    @Override
    public String toString() {
        return key.location().toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    /**
     * Only id, stack size and tab are carried here; the game's Properties has many more, such as
     * durability and food.
     */
    public static class Properties {
        ResourceKey<Item> id;
        int maxStackSize = 64;
        ResourceKey<CreativeModeTab> tab;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Added by Architectury: lists the item in a creative tab. */
        public Properties arch$tab(ResourceKey<CreativeModeTab> tab) {
            this.tab = tab;
            return this;
        }
    }
}
