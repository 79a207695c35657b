// Stand-in for Minecraft: pools of loot, rolled together.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public static Builder lootTable() {
        return new Builder();
    }

    /** Added by NeoForge. */
    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> items = new ArrayList<>();
        // Oversized stacks are not split here, as Minecraft's loot table splits them.
        pools.forEach(pool -> pool.addRandomItems(items, params));
        return items;
    }

    public static class Builder {
        private final LootTable table = new LootTable();

        public Builder withPool(LootPool.Builder pool) {
            table.addPool(pool.build());
            return this;
        }

        public LootTable build() {
            return table;
        }
    }
}
