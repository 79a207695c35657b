// Stand-in for Architectury: item tints, off NeoForge.
package dev.architectury.registry.client.rendering;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;

public class ColorHandlerRegistry {
    @SafeVarargs
    public static void registerItemColors(ItemColor color, Supplier<? extends ItemLike>... items) {
        // Registers at once, whereas Architectury waits for NeoForge's colour event.
        for (Supplier<? extends ItemLike> item : items) Minecraft.getInstance().getItemColors().register(color, item.get());
    }
}
