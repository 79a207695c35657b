// Stand-in for NeoForge: where a packet arrived.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /** Runs the task on the receiving side's thread of work. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
