// Stand-in for Minecraft: a pool rolled a number of times; each roll picks one entry by weight.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootPool {
    private final Builder builder;

    private LootPool(Builder builder) {
        this.builder = builder;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    void addRandomItems(List<ItemStack> out, LootParams params) {
        if (!builder.conditions.stream().allMatch(condition -> condition.test(params))) return;
        int total = builder.entries.stream().mapToInt(LootItem::getWeight).sum();
        // Rolls are truncated here, so 1.5 gives 1, while Minecraft's number providers round it to
        // 2 and add bonus rolls from luck.
        for (int roll = 0; roll < (int) builder.rolls.value() && total > 0; roll++) {
            int pick = params.getLevel().random.nextInt(total);
            for (LootItem entry : builder.entries) {
                pick -= entry.getWeight();
                // Entry weights ignore luck here, unlike Minecraft's entry quality.
                if (pick < 0) {
                    ItemStack stack = entry.createItemStack();
                    for (var function : builder.functions) stack = function.apply(stack, params);
                    out.add(stack);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private ConstantValue rolls = ConstantValue.exactly(1);
        private final List<Predicate<LootParams>> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();
        private final List<BiFunction<ItemStack, LootParams, ItemStack>> functions = new ArrayList<>();

        public Builder setRolls(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder when(Predicate<LootParams> condition) {
            conditions.add(condition);
            return this;
        }

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public Builder apply(BiFunction<ItemStack, LootParams, ItemStack> function) {
            functions.add(function);
            return this;
        }

        public LootPool build() {
            return new LootPool(this);
        }
    }
}
