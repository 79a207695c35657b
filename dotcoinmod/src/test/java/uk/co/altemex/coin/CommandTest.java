/*
 * Drives the /currency and /pay commands as typed chat. Each test runs a command as Dev or Alex
 * and checks the newest chat message that player got, along with wallet balances and the
 * client-side coin count. Both wallets are zeroed before every test, so each test sets up its own
 * balances.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 11: /currency and /pay, typed by Dev (permission level 4) and Alex (none). */
class CommandTest extends Game {
    private static ServerPlayer alex;

    @BeforeAll
    static void alexJoins() {
        // This runs after Game's own setup, because JUnit calls the superclass's BeforeAll first,
        // so the server already exists. Alex joins at level 0, below the level that the set and
        // other-player branches need.
        alex = Game.server.join("Alex", 0);
    }

    @BeforeEach
    void reset() {
        Game.wallet(Game.dev).setAll(new int[17]);
        Game.wallet(alex).setAll(new int[17]);
    }

    /**
     * Returns null if the player has had no message yet; otherwise it returns the text of the
     * newest one, which is the command's reply.
     */
    private static String type(ServerPlayer player, String command) {
        Game.server.runCommand(player, command);
        return Game.lastMessage(player);
    }

    @Test
    void currencyAndPayMoveCoins() throws Exception {
        assertEquals("Copper: 0, Iron: 0, Gold: 0, Platinum: 0", type(Game.dev, "currency get"));
        assertEquals("Set GOLD to 12", type(Game.dev, "currency set Alex GOLD 12"));
        assertEquals("Alex's wallet - Copper: 0, Iron: 0, Gold: 12, Platinum: 0", type(Game.dev, "currency get Alex"));
        // Alex had 12 gold from the set above, so paying 5 leaves Alex 7 and gives Dev 5.
        assertEquals("Sent 5 gold coins to Dev", type(alex, "pay Dev gold 5"));
        assertEquals("Alex sent you 5 gold coins!", Game.lastMessage(Game.dev));
        assertEquals(7, Game.wallet(alex).getValue(2));
        assertEquals(5, Game.wallet(Game.dev).getValue(2));
        // Dev is this process's client, so the client-side gold count follows Dev's wallet.
        assertEquals(5, CoinUtil.goldCoinClient);
        assertEquals(List.of("copper", "iron", "gold", "platinum"),
                Game.server.getCommands().getCompletionSuggestions("pay Dev ", alex.createCommandSourceStack()).get().getList());
    }

    @Test
    void refusedCommandsSayWhy() {
        Game.wallet(alex).setValue(2, 3);
        assertEquals("Insufficient funds!", type(alex, "pay Dev gold 4"));
        assertEquals(3, Game.wallet(alex).getValue(2));
        // An unknown coin name still parses and reaches the pay code, which reports a type index
        // of -1.
        assertEquals("Failed to send bogus to Dev using typeInt -1! Contact mod developer.", type(alex, "pay Dev bogus 1"));
        assertEquals("Failed to set bogus to 1", type(Game.dev, "currency set Dev bogus 1"));
        // The amount argument is bounded from 0 to 1000, so the parser refuses these before any
        // coin moves.
        assertEquals("Integer must not be more than 1000, found 1001", type(alex, "pay Dev gold 1001"));
        assertEquals("Integer must not be less than 0, found -1", type(alex, "pay Dev gold -1"));
        assertEquals("No player was found", type(alex, "pay Nobody gold 1"));
    }

    @Test
    void permissionFourBranchesAreRefusedWithoutIt() {
        // Without permission these branches are not offered at all, so the parser reports an
        // unknown command rather than a permission error.
        assertEquals("Unknown or incomplete command", type(alex, "currency set Alex gold 5"));
        assertEquals("Unknown or incomplete command", type(alex, "currency get Dev"));
        assertEquals(0, Game.wallet(alex).getValue(2));
        assertEquals("Copper: 0, Iron: 0, Gold: 0, Platinum: 0", type(alex, "currency get"));
    }
}
