// Stand-in for Minecraft: a stack of items with its data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    /**
     * This is a plain map holding only what set put in, with no defaults from the item, unlike the
     * game's component map.
     */
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /**
     * An empty stack gives null here, while the game gives air.
     */
    public Item getItem() {
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public void grow(int amount) {
        count += amount;
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.maxStackSize;
    }

    /** Takes up to amount items off this stack into a new one. */
    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item));
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    /**
     * A custom name is never used here; the game prefers one when set.
     */
    public Component getHoverName() {
        return Component.translatable(item.getDescriptionId());
    }

    /** The lines the game shows when the stack is hovered: its name, then the item's own lines. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        // The game adds more lines, such as enchantments, which are missing here.
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        item.appendHoverText(this, context, lines, flag);
        return lines;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
        return Objects.requireNonNullElse(get(type), defaultValue);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
