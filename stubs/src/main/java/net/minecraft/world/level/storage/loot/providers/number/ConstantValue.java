// Stand-in for Minecraft: a fixed number in a loot table.
package net.minecraft.world.level.storage.loot.providers.number;

public record ConstantValue(float value) {
    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }
}
