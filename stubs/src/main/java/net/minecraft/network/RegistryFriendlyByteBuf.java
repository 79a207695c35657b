// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * No RegistryAccess is taken, unlike Minecraft's constructor.
     */
    public RegistryFriendlyByteBuf(ByteBuf buf) {
        super(buf);
    }
}
