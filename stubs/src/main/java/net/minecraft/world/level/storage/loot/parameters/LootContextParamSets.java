// Stand-in for Minecraft: the parameters each kind of loot roll requires.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets {
    public static final Set<LootContextParams.Key<?>> ENTITY =
            Set.of(LootContextParams.THIS_ENTITY, LootContextParams.ORIGIN, LootContextParams.DAMAGE_SOURCE);
    public static final Set<LootContextParams.Key<?>> CHEST = Set.of(LootContextParams.ORIGIN);
}
