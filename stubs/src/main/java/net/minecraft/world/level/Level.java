// Stand-in for Minecraft: a world, on the server or the client side.
package net.minecraft.world.level;

import java.util.Random;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
    public static final ResourceKey<Level> END = dimension("the_end");
    public final boolean isClientSide;
    /**
     * Minecraft's Level holds a RandomSource here, not a java.util.Random.
     */
    public final Random random = new Random();
    private final ResourceKey<Level> dimension;
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    private static ResourceKey<Level> dimension(String name) {
        return new ResourceKey<>(ResourceLocation.parse("dimension"), ResourceLocation.parse(name));
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }
}
