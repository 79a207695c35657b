// Stand-in for Minecraft: a player's inventory; slots 0-8 are the hotbar, 9-35 the main
// inventory, 36 the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int SLOT_OFFHAND = 36;
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        super(37);
        this.player = player;
    }

    public ItemStack getSelected() {
        return getItem(selected);
    }

    /** Fills stacks of the same item first, then empty slots; the stack keeps what did not fit. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < SLOT_OFFHAND && !stack.isEmpty(); i++) {
                ItemStack slot = getItem(i);
                if (pass == 0 && !slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                    int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                    slot.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && slot.isEmpty()) {
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                    setItem(i, stack.copyWithCount(moved));
                    stack.shrink(moved);
                }
            }
        }
        return stack.isEmpty();
    }

    /** Adds the stack; what does not fit is dropped at the player. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) player.drop(stack, false, false);
    }
}
