// Stand-in for Minecraft: dye colours with the colour each one tints.
package net.minecraft.world.item;

public enum DyeColor {
    RED(0xB02E26), BLUE(0x3C44AA);

    private final int textureDiffuseColor;

    DyeColor(int textureDiffuseColor) {
        this.textureDiffuseColor = textureDiffuseColor;
    }

    public int getTextureDiffuseColor() {
        return textureDiffuseColor;
    }
}
