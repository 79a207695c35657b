// Stand-in for Architectury: menus whose client side is built from extra data the server writes.
package dev.architectury.registry.menu;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuRegistry {
    public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new MenuType<>(factory::create);
    }

    public static void openExtendedMenu(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> bufWriter) {
        player.openMenu(provider, bufWriter::accept);
    }

    public static <H extends AbstractContainerMenu, S extends Screen> void registerScreenFactory(MenuType<? extends H> type, ScreenFactory<H, S> factory) {
        MenuScreens.register(type, factory::create);
    }

    public interface ExtendedMenuTypeFactory<T> {
        T create(int id, Inventory inventory, RegistryFriendlyByteBuf buf);
    }

    public interface ScreenFactory<H extends AbstractContainerMenu, S extends Screen> {
        S create(H menu, Inventory inventory, Component title);
    }
}
