// Stand-in for Minecraft: a server world, which keeps the entities spawned in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    /** The entities not yet removed. */
    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return entities;
    }
}
