// Stand-in for Minecraft: passes when a player killed the entity.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootItemKilledByPlayerCondition implements Predicate<LootParams> {
    /**
     * Gives the condition itself, where Minecraft's killedByPlayer gives a condition builder.
     */
    public static LootItemKilledByPlayerCondition killedByPlayer() {
        return new LootItemKilledByPlayerCondition();
    }

    @Override
    public boolean test(LootParams params) {
        return params.getParameter(LootContextParams.LAST_DAMAGE_PLAYER) != null;
    }
}
