// Stand-in for Minecraft: kinds of entity, with their category and (standing in for their
// attributes) their max health.
package net.minecraft.world.entity;

public record EntityType<T>(String id, MobCategory category, float maxHealth) {
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("minecraft:zombie", MobCategory.MONSTER, 20);
    public static final EntityType<LivingEntity> RAVAGER = new EntityType<>("minecraft:ravager", MobCategory.MONSTER, 100);
    public static final EntityType<LivingEntity> COW = new EntityType<>("minecraft:cow", MobCategory.CREATURE, 10);
    public static final EntityType<LivingEntity> PLAYER = new EntityType<>("minecraft:player", MobCategory.MISC, 20);
    public static final EntityType<Entity> ITEM = new EntityType<>("minecraft:item", MobCategory.MISC, 0);

    public MobCategory getCategory() {
        return category;
    }
}
