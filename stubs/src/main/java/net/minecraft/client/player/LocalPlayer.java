// Stand-in for Minecraft: the client's player. The client and the integrated server run in one
// process, so it shares the server player's inventory instead of having it synced.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** The server's player this client plays as. */
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.getName().getString(), server);
        this.server = server;
    }
}
