// Stand-in for Minecraft: adds items per level of the killer's looting, up to a limit.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class EnchantedCountIncreaseFunction implements BiFunction<ItemStack, LootParams, ItemStack> {
    private final ConstantValue perLevel;
    private int limit;

    private EnchantedCountIncreaseFunction(ConstantValue perLevel) {
        this.perLevel = perLevel;
    }

    /**
     * The registries are ignored here; Minecraft uses them to look up the looting enchantment.
     */
    public static EnchantedCountIncreaseFunction lootingMultiplier(HolderLookup.Provider registries, ConstantValue perLevel) {
        return new EnchantedCountIncreaseFunction(perLevel);
    }

    public EnchantedCountIncreaseFunction setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public ItemStack apply(ItemStack stack, LootParams params) {
        if (params.getParameter(LootContextParams.ATTACKING_ENTITY) instanceof LivingEntity killer && killer.lootingLevel > 0) {
            stack.grow(Math.round(killer.lootingLevel * perLevel.value()));
            if (limit > 0 && stack.getCount() > limit) stack.setCount(limit);
        }
        return stack;
    }
}
