package uk.co.altemex.coin.menu;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;

/**
 * The pouch menu type; the client builds its menu from the hand written to the open packet.
 */
public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create("dotcoinmod", Registries.MENU);

    public static final RegistrySupplier<MenuType<PouchMenu>> POUCH_MENU =
            MENUS.register("pouch_menu", () -> MenuRegistry.ofExtended(PouchMenu::new));
}
