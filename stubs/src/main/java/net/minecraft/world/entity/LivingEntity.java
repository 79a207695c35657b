// Stand-in for Minecraft: a mob or player, which can be hurt and die.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health;
    /** Stands in for the looting enchantment on the weapon this entity holds. */
    public int lootingLevel;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    public float getMaxHealth() {
        return getType().maxHealth();
    }

    public void hurt(DamageSource source, float amount) {
        health -= amount;
        if (health <= 0) die(source);
    }

    /** As in the game: drops what the entity carries, then leaves the level. */
    public void die(DamageSource source) {
        if (!level().isClientSide()) dropEquipment();
        setRemoved(RemovalReason.KILLED);
    }

    protected void dropEquipment() {
    }
}
