// Stand-in for Minecraft: advancement triggers. Advancements are part of the game engine and are
// not rebuilt: triggering one records nothing.
package net.minecraft.advancements;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class CriteriaTriggers {
    public static final PickedUpItemTrigger THROWN_ITEM_PICKED_UP_BY_PLAYER = new PickedUpItemTrigger();

    public static class PickedUpItemTrigger {
        public void trigger(ServerPlayer player, ItemStack stack, Entity entity) {
        }
    }
}
