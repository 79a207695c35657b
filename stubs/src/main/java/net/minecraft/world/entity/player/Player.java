// Stand-in for Minecraft: a player, on either side.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public boolean crouching;
    /** The chat and system messages shown to this player. */
    public final List<Component> messages = new ArrayList<>();

    /** A player with its own inventory, or, for the client's copy, the server player's. */
    protected Player(Level level, String name, Player inventoryOwner) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.inventory = inventoryOwner == null ? new Inventory(this) : inventoryOwner.inventory;
        this.inventoryMenu = inventoryOwner == null ? new InventoryMenu(inventory) : inventoryOwner.inventoryMenu;
        this.containerMenu = inventoryMenu;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public boolean isCrouching() {
        return crouching;
    }

    /**
     * The game reads the luck attribute; here luck is always zero.
     */
    public float getLuck() {
        return 0;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    /**
     * Both flags are ignored here; the game uses them for spread and thrower.
     */
    public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        return level() instanceof ServerLevel serverLevel ? spawnAtLocation(serverLevel, stack) : null;
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    /** On death the whole inventory drops. */
    @Override
    protected void dropEquipment() {
        // The game skips this under the keepInventory rule; here every slot always drops.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            drop(inventory.getItem(i), true, false);
            inventory.setItem(i, ItemStack.EMPTY);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // The game also saves the inventory itself; here only the selected slot.
        tag.putInt("SelectedItemSlot", inventory.selected);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        inventory.selected = tag.getInt("SelectedItemSlot");
    }
}
