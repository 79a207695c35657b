package uk.co.altemex.coin.item;

import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

import uk.co.altemex.coin.menu.PouchMenu;

/**
 * A dyeable pouch with nine slots. Using it opens the pouch menu over the held stack, whose
 * contents live in the stack itself.
 */
public abstract class AbstractPouchItem extends Item {
    public AbstractPouchItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    /**
     * The base GUI texture; PouchMenu derives the overlay textures from it.
     */
    public abstract ResourceLocation getGuiTexture();

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack pouch = player.getItemInHand(hand);
        if (player instanceof ServerPlayer serverPlayer) {
            MenuRegistry.openExtendedMenu(serverPlayer,
                    new SimpleMenuProvider((id, inventory, p) -> new PouchMenu(id, inventory, new PouchContainer(pouch), hand), pouch.getHoverName()),
                    buf -> buf.writeEnum(hand));
        }
        return InteractionResultHolder.sidedSuccess(pouch, level.isClientSide());
    }

    /**
     * Nine slots loaded from the pouch stack and written back to it on every change.
     */
    private static class PouchContainer extends SimpleContainer {
        private final ItemStack pouch;

        PouchContainer(ItemStack pouch) {
            super(9);
            this.pouch = pouch;
            pouch.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(getItems());
        }

        @Override
        public void setChanged() {
            super.setChanged();
            pouch.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
        }
    }
}
