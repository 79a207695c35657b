/*
 * Tests the per-player coin wallet through the shared Game test server: saving and reloading it
 * across leave and join, the walletEnabled switch, dropping it on death, keeping it over respawn,
 * and auto pickup of coins from the ground. Wallet slots are indexes, and the assertions tie 0 to
 * copper, 2 to gold and 16 to topaz. Tests set flags on the static DCM.modConfig.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.ModItems;

/** Jobs 8 to 10: the wallet kept with the player, on death and respawn, and auto pickup. */
class WalletTest extends Game {
    @BeforeEach
    void reset() {
        // Empties the record of dropped stacks so that dropped() in a test lists only that test's
        // drops.
        Game.clearDropped();
    }

    @Test
    void walletIsSavedAndReadBack() {
        ServerPlayer alex = Game.server.join("Alex", 0);
        Game.wallet(alex).setValue(0, 3);
        Game.wallet(alex).setValue(16, 7);
        ((PlayerEntityExtension) alex).setAutoPickup(0);
        // Leaving and joining again as Alex reads the player back from saved data, so 3 copper, 7
        // topaz and auto pickup off must all come back.
        Game.server.leave(alex);
        ServerPlayer back = Game.server.join("Alex", 0);
        assertEquals(3, Game.wallet(back).getValue(0));
        assertEquals(7, Game.wallet(back).getValue(16));
        assertFalse(((PlayerEntityExtension) back).isAutoPickupEnabled());
    }

    @Test
    void walletOffNeitherWritesNorReads() {
        ServerPlayer sam = Game.server.join("Sam", 0);
        Game.wallet(sam).setValue(2, 9);
        // Taken while the wallet is still on, so loading it into Kim below checks that reading is
        // off too, not only writing.
        CompoundTag saved = sam.saveWithoutId(new CompoundTag());
        DCM.modConfig.gui.walletEnabled = false;
        assertFalse(sam.saveWithoutId(new CompoundTag()).contains("coinslot0"));
        ServerPlayer other = Game.server.join("Kim", 0);
        other.load(saved);
        assertEquals(0, Game.wallet(other).getValue(2));
    }

    @Test
    void deathDropsTheWalletWhenConfigured() {
        DCM.modConfig.loot.dropCoinsOnPlayerDeath = true;
        Game.wallet(Game.dev).setValue(2, 5);
        Game.wallet(Game.dev).setValue(16, 2);
        // respawn returns a new player object, so Game.dev is replaced before further use; the 5
        // gold coins carry over.
        Game.dev = Game.server.respawn(Game.dev, false);
        assertEquals(5, Game.wallet(Game.dev).getValue(2));
        // Sending the wallet sets the client mirror CoinUtil.goldCoinClient to the gold count, 5,
        // and the death below brings it back to 0.
        Game.wallet(Game.dev).sendChangedData(Game.dev);
        assertEquals(5, CoinUtil.goldCoinClient);
        Game.dev.die(new DamageSource(null));
        // The 5 gold and 2 topaz drop as stacks in that order, gold from slot 2 before topaz from
        // slot 16, and slot 2 is then empty.
        assertEquals(List.of("5 dotcoinmod:gold_coin", "2 dotcoinmod:topaz_coin"), Game.dropped().stream().map(ItemStack::toString).toList());
        assertEquals(0, Game.wallet(Game.dev).getValue(2));
        assertEquals(0, CoinUtil.goldCoinClient);
        Game.dev = Game.server.respawn(Game.dev, true);
        assertEquals(0, Game.wallet(Game.dev).getValue(16));
    }

    @Test
    void respawnKeepsTheWalletOtherwise() {
        ServerPlayer ivy = Game.server.join("Ivy", 0);
        Game.wallet(ivy).setValue(1, 4);
        ivy.die(new DamageSource(null));
        assertTrue(Game.dropped().isEmpty());
        assertEquals(4, Game.wallet(Game.server.respawn(ivy, true)).getValue(1));
    }

    private static ItemEntity lying(ItemStack stack) {
        ItemEntity entity = new ItemEntity(Game.server.overworld(), stack);
        Game.server.overworld().addFreshEntity(entity);
        return entity;
    }

    @Test
    void autoPickupPutsCoinsInTheWalletUpToTheSlotMaximum() {
        ServerPlayer joe = Game.server.join("Joe", 0);
        Game.wallet(joe).setValue(0, 990);
        ItemEntity coins = lying(new ItemStack(ModItems.COPPER_COIN.get(), 30));
        // With 990 copper in slot 0 and a maximum of 1000, 10 of the 30 coins go to the wallet and
        // 20 to inventory slot 0, and the entity is removed.
        coins.playerTouch(joe);
        assertTrue(coins.isRemoved());
        assertEquals(1000, Game.wallet(joe).getValue(0));
        assertEquals("20 dotcoinmod:copper_coin", joe.getInventory().getItem(0).toString());

        // Dye is not a coin, so it takes normal pickup into the next inventory slot, 1.
        lying(new ItemStack(Items.RED_DYE, 2)).playerTouch(joe);
        assertEquals("2 minecraft:red_dye", joe.getInventory().getItem(1).toString());
    }

    @Test
    void autoPickupOffLeavesVanillaPickup() {
        ServerPlayer zoe = Game.server.join("Zoe", 0);
        ((PlayerEntityExtension) zoe).setAutoPickup(0);
        // With auto pickup at 0 the 3 gold coins bypass wallet slot 2 and land in inventory slot
        // 0.
        lying(new ItemStack(ModItems.GOLD_COIN.get(), 3)).playerTouch(zoe);
        assertEquals(0, Game.wallet(zoe).getValue(2));
        assertEquals("3 dotcoinmod:gold_coin", zoe.getInventory().getItem(0).toString());
    }
}
