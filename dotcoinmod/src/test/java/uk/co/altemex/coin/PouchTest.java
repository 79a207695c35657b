/*
 * Opens the coin pouch from Dev's main hand and drives its menu with click calls. This checks that
 * the pouch takes only coins, keeps them in the item across reopening, and locks the slot holding
 * the pouch itself. It also renders the pouch screen to check its three texture layers and their
 * tints, and crafts pouches with dyes through the server's recipes. Each test starts with the menu
 * closed, an empty inventory and a coin bag selected in hotbar slot 0.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.crafting.CraftingInput;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.client.PouchScreen;
import uk.co.altemex.coin.item.ModItems;
import uk.co.altemex.coin.menu.PouchMenu;

/**
 * Jobs 17 to 19: the pouch menu, its screen and tint, and dyeing. Dev holds the pouch in hotbar
 * slot 0, which is menu slot 36; pouch slots are 0 to 8 and inventory slot 9 is menu slot 9.
 */
class PouchTest extends Game {
    @BeforeEach
    void reset() {
        // Closes any menu left open before the inventory is rebuilt.
        Game.dev.closeContainer();
        Game.dev.getInventory().getItems().replaceAll(stack -> ItemStack.EMPTY);
        Game.dev.getInventory().selected = 0;
        Game.dev.getInventory().setItem(0, new ItemStack(ModItems.COIN_BAG.get()));
    }

    private static AbstractContainerMenu open() {
        // Using the held bag opens the pouch, which then becomes Dev's current container menu.
        Game.dev.useItem(InteractionHand.MAIN_HAND);
        return Game.dev.containerMenu;
    }

    @Test
    void pouchKeepsCoinsOnlyAndAcrossReopening() {
        Game.dev.getInventory().setItem(9, new ItemStack(ModItems.COPPER_COIN.get(), 20));
        Game.dev.getInventory().setItem(10, new ItemStack(Items.RED_DYE, 1));
        AbstractContainerMenu menu = open();
        assertInstanceOf(PouchMenu.class, menu);
        // The client player gets a pouch menu too.
        assertInstanceOf(PouchMenu.class, Minecraft.getInstance().player.containerMenu);
        // Quick moving menu slot 9 sends the copper into pouch slot 0. The red dye in inventory
        // slot 10 is refused and stays where it is.
        menu.clicked(9, 0, ClickType.QUICK_MOVE, Game.dev);
        menu.clicked(10, 0, ClickType.QUICK_MOVE, Game.dev);
        assertEquals("20 dotcoinmod:copper_coin", menu.slots.get(0).getItem().toString());
        assertTrue(Game.dev.getInventory().getItem(9).isEmpty());
        assertEquals("1 minecraft:red_dye", Game.dev.getInventory().getItem(10).toString());

        Game.dev.closeContainer();
        // After closing and reopening the same bag the 20 copper are still there. Quick moving
        // them out puts all 20 back into the inventory.
        menu = open();
        assertEquals("20 dotcoinmod:copper_coin", menu.slots.get(0).getItem().toString());
        menu.clicked(0, 0, ClickType.QUICK_MOVE, Game.dev);
        assertTrue(menu.slots.get(0).getItem().isEmpty());
        assertEquals(20, Game.dev.getInventory().getItems().stream().filter(s -> s.is(ModItems.COPPER_COIN.get())).mapToInt(ItemStack::getCount).sum());
    }

    @Test
    void heldPouchSlotIsLocked() {
        AbstractContainerMenu menu = open();
        // Menu slot 36 holds the bag in hand. Picking it up, swapping it into pouch slot 4 with
        // hotbar button 0, and dropping gold on it all leave it in place.
        menu.clicked(36, 0, ClickType.PICKUP, Game.dev);
        assertTrue(menu.getCarried().isEmpty());
        menu.clicked(4, 0, ClickType.SWAP, Game.dev);
        assertTrue(Game.dev.getInventory().getItem(0).is(ModItems.COIN_BAG.get()));

        menu.setCarried(new ItemStack(ModItems.GOLD_COIN.get(), 3));
        menu.clicked(36, 0, ClickType.PICKUP, Game.dev);
        assertEquals(3, menu.getCarried().getCount());

        // Changing the selected slot to 1 and ticking returns Dev to the plain inventory menu.
        Game.dev.getInventory().selected = 1;
        Game.dev.tick();
        assertSame(Game.dev.inventoryMenu, Game.dev.containerMenu);
    }

    @Test
    void pouchScreenDrawsTintedLayers() {
        ItemStack bag = Game.dev.getInventory().getItem(0);
        // On a dyed bag only the middle overlay takes the dye colour, while the base layer and the
        // untinted overlay draw white. All three layers sit at 125,36.
        bag.set(DataComponents.DYED_COLOR, new DyedItemColor(0x336699));
        open();
        assertInstanceOf(PouchScreen.class, Minecraft.getInstance().screen);
        List<GuiGraphics.Draw> drawn = Minecraft.getInstance().render(0, 0).draws.subList(0, 3);
        assertEquals(List.of(new GuiGraphics.Draw("dotcoinmod:textures/gui/coin_bag.png", 125, 36, 0xFFFFFF),
                new GuiGraphics.Draw("dotcoinmod:textures/gui/coin_bag_overlay.png", 125, 36, 0x336699),
                new GuiGraphics.Draw("dotcoinmod:textures/gui/coin_bag_untinted_overlay.png", 125, 36, 0xFFFFFF)), drawn);

        Game.dev.closeContainer();
        Game.dev.getInventory().setItem(0, new ItemStack(ModItems.COIN_PURSE.get()));
        open();
        drawn = Minecraft.getInstance().render(0, 0).draws.subList(0, 3);
        // An undyed purse falls back to 0xA06540 on its overlay.
        assertEquals(List.of(new GuiGraphics.Draw("dotcoinmod:textures/gui/coin_purse.png", 125, 36, 0xFFFFFF),
                new GuiGraphics.Draw("dotcoinmod:textures/gui/coin_purse_overlay.png", 125, 36, 0xA06540),
                new GuiGraphics.Draw("dotcoinmod:textures/gui/coin_purse_untinted_overlay.png", 125, 36, 0xFFFFFF)), drawn);

        // Item colours add full alpha: layer 0 gives the dye or default colour, and layer 1 stays
        // white.
        var colors = Minecraft.getInstance().getItemColors();
        assertEquals(0xFF336699, colors.getColor(bag, 0));
        assertEquals(0xFFA06540, colors.getColor(new ItemStack(ModItems.COIN_PURSE.get()), 0));
        assertEquals(0xFFFFFFFF, colors.getColor(new ItemStack(ModItems.COIN_PURSE.get()), 1));
    }

    /**
     * Crafts the stacks as a grid in the given order; an empty result means no recipe matched.
     */
    private static ItemStack craft(ItemStack... grid) {
        return Game.server.craft(CraftingInput.of(List.of(grid)));
    }

    @Test
    void dyesMixIntoThePouchColour() {
        // One red dye on a bag gives 0xB02E26. Blue and red dye on a purse, with an empty cell
        // between them, mix to 0xAD5398. In both cases the item keeps its own type.
        ItemStack red = craft(new ItemStack(ModItems.COIN_BAG.get()), new ItemStack(Items.RED_DYE));
        assertTrue(red.is(ModItems.COIN_BAG.get()));
        assertEquals(0xB02E26, DyedItemColor.getOrDefault(red, 0));
        ItemStack mixed = craft(new ItemStack(Items.BLUE_DYE), ItemStack.EMPTY, new ItemStack(ModItems.COIN_PURSE.get()), new ItemStack(Items.RED_DYE));
        assertTrue(mixed.is(ModItems.COIN_PURSE.get()));
        assertEquals(0xAD5398, DyedItemColor.getOrDefault(mixed, 0));
    }

    @Test
    void gridsWithoutPouchOrDyeMatchNothing() {
        // A pouch alone, dyes alone, or a pouch with dye plus any other item match no recipe.
        assertTrue(craft(new ItemStack(ModItems.COIN_BAG.get())).isEmpty());
        assertTrue(craft(new ItemStack(Items.RED_DYE), new ItemStack(Items.BLUE_DYE)).isEmpty());
        assertTrue(craft(new ItemStack(ModItems.COIN_BAG.get()), new ItemStack(Items.RED_DYE), new ItemStack(ModItems.COPPER_COIN.get())).isEmpty());
    }
}
