/*
 * Builds the container screen for a pouch held in one hand: nine filtered pouch slots, followed by
 * the player's main inventory and hotbar. When the pouch is in the main hand, its hotbar slot is
 * locked against pickup, placement and number-key swaps, so the open pouch cannot be moved. The
 * constructor opens the container and removed closes it. The texture and dye colour are read from
 * the held item once, at construction.
 */
package uk.co.altemex.coin.menu;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import uk.co.altemex.coin.tags.ModTags;

public class PouchMenu extends AbstractContainerMenu {
	/* Slot positions */
	public static final int[][] SLOT_POSITIONS = new int[][]{
			{70, 18}, {88, 18}, {52, 36}, {70, 36}, {88, 36}, {106, 36}, {61, 54}, {79, 54}, {97, 54}
	};
	public static final int IMAGE_HEIGHT = 168;
	public static final int PLAYER_INV_Y = 85;

	private final Container container;
	private final net.minecraft.world.InteractionHand hand;
	/**
	 * Inventory index of the hotbar slot that holds the pouch; it is -1 when the pouch is in the
	 * off hand, which matches no slot.
	 */
	private final int lockedSlot;
	private final int color;
	private final net.minecraft.resources.ResourceLocation texture;

	public PouchMenu(int id, Inventory inv, net.minecraft.network.FriendlyByteBuf buf) {
		// Client-side constructor: it starts with an empty nine-slot container and reads only the
		// hand from the buffer.
		this(id, inv, new SimpleContainer(9), buf.readEnum(net.minecraft.world.InteractionHand.class));
	}

	public PouchMenu(int id, Inventory inv, Container container, net.minecraft.world.InteractionHand hand) {
		super(ModMenus.POUCH_MENU.get(), id);
		this.container = container;
		this.hand = hand;
		this.lockedSlot = hand == net.minecraft.world.InteractionHand.MAIN_HAND ? inv.selected : -1;

		container.startOpen(inv.player);

		net.minecraft.world.item.ItemStack held = inv.player.getItemInHand(hand);
		if (held.getItem() instanceof uk.co.altemex.coin.item.AbstractPouchItem pouch) {
			this.texture = pouch.getGuiTexture();
			// An undyed pouch falls back to the colour 0xA06540.
			this.color = net.minecraft.world.item.component.DyedItemColor.getOrDefault(held, 0xA06540);
		} else {
			this.texture = net.minecraft.resources.ResourceLocation.tryBuild("dotcoinmod", "textures/gui/coin_bag.png");
			this.color = 0xFFFFFF;
		}

		for (int i = 0; i < 9; i++) {
			int[] pos = SLOT_POSITIONS[i];
			addSlot(new FilteredSlot(container, i, pos[0], pos[1]));
		}

		/* Player inventory */
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 9; c++) {
				// Inventory indices 9 to 35 become menu slots 9 to 35, laid out in three rows 18
				// pixels apart starting at PLAYER_INV_Y. Hotbar indices 0 to 8 follow as menu
				// slots 36 to 44, placed 58 pixels below the first row.
				addSlot(new PlayerSlot(inv, c + r * 9 + 9, 8 + c * 18, PLAYER_INV_Y + r * 18));
			}
		}

		/* Hotbar */
		for (int c = 0; c < 9; c++) {
			addSlot(new PlayerSlot(inv, c, 8 + c * 18, PLAYER_INV_Y + 58));
		}
	}

	@Override
	public void clicked(int slotId, int button, net.minecraft.world.inventory.ClickType type, Player player) {
		// A SWAP click's button is the hotbar index of the number key pressed, so pressing the key
		// for the pouch's own slot is ignored.
		if (type == net.minecraft.world.inventory.ClickType.SWAP && button == lockedSlot) return;
		super.clicked(slotId, button, type, player);
	}

	/* Quick transfer */
	public net.minecraft.world.item.ItemStack quickMoveStack(Player player, int index) {
		net.minecraft.world.inventory.Slot slot = this.slots.get(index);
		if (slot == null || !slot.hasItem()) return net.minecraft.world.item.ItemStack.EMPTY;
		net.minecraft.world.item.ItemStack stack = slot.getItem();
		net.minecraft.world.item.ItemStack copy = stack.copy();
		// Items in pouch slots move to the player slots, filled from the end so the hotbar comes
		// first; player items move into pouch slots 0 to 8, subject to each slot's mayPlace.
		if (index < 9) {
			if (!moveItemStackTo(stack, 9, slots.size(), true))
				return net.minecraft.world.item.ItemStack.EMPTY;
		} else {
			if (!moveItemStackTo(stack, 0, 9, false))
				return net.minecraft.world.item.ItemStack.EMPTY;
		}
		if (stack.isEmpty()) slot.setByPlayer(net.minecraft.world.item.ItemStack.EMPTY);
		else slot.setChanged();
		// Returning the pre-move copy tells the caller that something moved, and returning EMPTY
		// ends the shift-click loop.
		return copy;
	}

	@Override
	public boolean stillValid(Player player) {
		// Any pouch in the same hand keeps the menu open, not only the one it was opened with.
		return player.getItemInHand(hand).getItem() instanceof uk.co.altemex.coin.item.AbstractPouchItem;
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		// Pairs with the startOpen call in the constructor.
		container.stopOpen(player);
	}

	/* Filtered slots for the pouch */
	private static class FilteredSlot extends net.minecraft.world.inventory.Slot {
		FilteredSlot(Container c, int i, int x, int y) {
			super(c, i, x, y);
		}

		@Override
		public boolean mayPlace(net.minecraft.world.item.ItemStack stack) {
			return stack.is(ModTags.POUCH_STORABLE);
		}
	}

	/**
	 * Non-static so it can read the menu's lockedSlot; it compares inventory indices, not menu
	 * indices.
	 */
	private class PlayerSlot extends net.minecraft.world.inventory.Slot {
		PlayerSlot(Container c, int i, int x, int y) {
			super(c, i, x, y);
		}

		@Override
		public boolean mayPickup(Player p) {
			return getContainerSlot() != lockedSlot;
		}

		@Override
		public boolean mayPlace(net.minecraft.world.item.ItemStack s) {
			return getContainerSlot() != lockedSlot;
		}
	}

	public net.minecraft.resources.ResourceLocation getTexture() {
		return texture;
	}

	public net.minecraft.resources.ResourceLocation getOverlayTexture() {
		// Derives a sibling texture, so textures/gui/coin_bag.png becomes
		// textures/gui/coin_bag_overlay.png.
		String path = texture.getPath().replace(".png", "_overlay.png");
		return net.minecraft.resources.ResourceLocation.tryBuild(texture.getNamespace(), path);
	}

	public net.minecraft.resources.ResourceLocation getUntintedOverlayTexture() {
		String path = texture.getPath().replace(".png", "_untinted_overlay.png");
		return net.minecraft.resources.ResourceLocation.tryBuild(texture.getNamespace(), path);
	}

	public int getColor() {
		return color;
	}
}
