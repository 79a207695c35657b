/*
 * Writes a dcm.json with a rate of 7, a two-coin order and a slot limit of 50 before the game
 * starts. It then checks that the coin items and the currency command picked up those values.
 * Unlike the Game subclasses, nothing here resets the config before the test.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.item.ModItems;

/** Job 1: a dcm.json edited before the start is what the game uses. */
class EditedConfigTest {
    @BeforeAll
    static void start() throws Exception {
        Path dir = Files.createTempDirectory("dcm");
        Files.writeString(dir.resolve("dcm.json"), "{\"coinConfig\": {\"conversionRate\": 7, \"coinConversionOrder\": [\"iron\", \"gold\"]},"
                + " \"gui\": {\"walletMaxSlotSize\": 50}}");
        Game.start(dir);
    }

    @Test
    void editedConfigIsUsed() {
        assertEquals(7, ModItems.IRON_COIN.get().conversionRate);
        // With the order iron then gold, iron links up to gold and has nothing below it.
        assertSame(ModItems.GOLD_COIN.get(), ModItems.IRON_COIN.get().superiorCurrency);
        assertNull(ModItems.IRON_COIN.get().inferiorCurrency);
        Game.server.runCommand(Game.dev, "currency set Dev gold 51");
        // The set amount is bounded by walletMaxSlotSize, so 51 fails against the limit of 50.
        assertEquals("Integer must not be more than 50, found 51", Game.lastMessage(Game.dev));
    }
}
