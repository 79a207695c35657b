package uk.co.altemex.coin.client;

/**
 * Where along its side of the container screen the wallet sits: on the LEFT and RIGHT axes from
 * top to bottom, on the TOP and BOTTOM axes from left to right.
 */
public enum WalletGuiPosition {
    TOP, MIDDLE, BOTTOM;

    /**
     * The position named in the config, in any case.
     */
    public static WalletGuiPosition getPosition(String name) {
        return valueOf(name.toUpperCase());
    }
}
