package uk.co.altemex.coin.entity;

/**
 * What MixinPlayer adds to every Player: the coin wallet and the auto pickup and auto convert
 * flags. Callers cast a Player to it.
 */
public interface PlayerEntityExtension {
    CoinData getCoinData();

    void setCoinData(CoinData data);

    void setAutoPickup(int val);

    boolean isAutoPickupEnabled();

    void setAutoConvert(int val);

    boolean isAutoConvertEnabled();
}
