package uk.co.altemex.coin.client;

/**
 * The side of a container screen the wallet is drawn on.
 */
public enum WalletGuiAxis {
    LEFT, RIGHT, TOP, BOTTOM;

    /**
     * The axis named in the config, in any case.
     */
    public static WalletGuiAxis getPosition(String name) {
        return valueOf(name.toUpperCase());
    }
}
