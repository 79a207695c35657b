// Stand-in for Minecraft.
package net.minecraft.world.item;

public class DyeItem extends Item {
    private final DyeColor color;

    /**
     * Unlike the game, no lookup by colour is filled in.
     */
    public DyeItem(DyeColor color, Properties properties) {
        super(properties);
        this.color = color;
    }

    public DyeColor getDyeColor() {
        return color;
    }
}
