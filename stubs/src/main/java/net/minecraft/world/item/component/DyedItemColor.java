// Stand-in for Minecraft: the dye colour of a dyeable item.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;

public record DyedItemColor(int rgb) {
    public static int getOrDefault(ItemStack stack, int defaultColor) {
        DyedItemColor dyed = stack.get(DataComponents.DYED_COLOR);
        return dyed == null ? defaultColor : dyed.rgb();
    }

    /**
     * Mixes the stack's colour, if it has one, with the dyes: the channels are averaged, then
     * scaled so the brightest channel keeps the average brightness of the mixed colours.
     */
    public static ItemStack applyDyes(ItemStack stack, List<DyeItem> dyes) {
        int red = 0, green = 0, blue = 0, brightness = 0, mixed = 0;
        DyedItemColor current = stack.get(DataComponents.DYED_COLOR);
        List<Integer> colors = new java.util.ArrayList<>();
        if (current != null) colors.add(current.rgb());
        dyes.forEach(dye -> colors.add(dye.getDyeColor().getTextureDiffuseColor()));
        for (int color : colors) {
            int r = color >> 16 & 0xFF, g = color >> 8 & 0xFF, b = color & 0xFF;
            red += r;
            green += g;
            blue += b;
            brightness += Math.max(r, Math.max(g, b));
            mixed++;
        }
        red /= mixed;
        green /= mixed;
        blue /= mixed;
        float scale = (float) brightness / mixed / Math.max(red, Math.max(green, blue));
        int rgb = (int) (red * scale) << 16 | (int) (green * scale) << 8 | (int) (blue * scale);
        stack.set(DataComponents.DYED_COLOR, new DyedItemColor(rgb));
        return stack;
    }
}
