// Stand-in for Minecraft: a kind of menu, which the client builds from the open-menu packet.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final Factory<T> factory;

    public MenuType(Factory<T> factory) {
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        return factory.create(containerId, inventory, extraData);
    }

    public interface Factory<T> {
        T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData);
    }
}
