// Stand-in for Minecraft: what a loot roll may be told about its context.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final Key<Entity> THIS_ENTITY = new Key<>("this_entity");
    public static final Key<Vec3> ORIGIN = new Key<>("origin");
    public static final Key<DamageSource> DAMAGE_SOURCE = new Key<>("damage_source");
    public static final Key<Entity> ATTACKING_ENTITY = new Key<>("attacking_entity");
    public static final Key<Entity> DIRECT_ATTACKING_ENTITY = new Key<>("direct_attacking_entity");
    public static final Key<Player> LAST_DAMAGE_PLAYER = new Key<>("last_damage_player");

    public record Key<T>(String name) {
    }
}
