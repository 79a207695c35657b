// Stand-in for Minecraft: the result of using an item, with the stack left in the hand.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean success, T getObject) {
    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(false, object);
    }

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean clientSide) {
        return new InteractionResultHolder<>(true, object);
    }
}
