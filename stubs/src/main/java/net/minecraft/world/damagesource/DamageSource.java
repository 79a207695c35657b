// Stand-in for Minecraft: what hurt an entity; the direct entity is the arrow, the causing one its
// shooter.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity getDirectEntity, Entity getEntity) {
    public DamageSource(Entity attacker) {
        this(attacker, attacker);
    }
}
