// Stand-in for Minecraft: anything that lives in a level.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public String getEncodeId() {
        return type.id();
    }

    public Set<String> getTags() {
        return tags;
    }

    /**
     * This is always (0, 64, 0) here, unlike the game, which gives the entity's own position.
     */
    public Vec3 position() {
        return new Vec3(0, 64, 0);
    }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, stack);
        level.addFreshEntity(item);
        return item;
    }

    /**
     * The reason is ignored here; the game keeps it.
     */
    public void setRemoved(RemovalReason reason) {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Only subclass data is saved here; the game also writes position, UUID and tags.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
