/*
 * Checks what a first start of the mod leaves behind. The @BeforeAll runs Game.start() once for
 * the class, and both tests read the config folder and registries it set up. The first test parses
 * the written dcm.json and a Gson-serialised default ModConfig into JSON trees, so field order and
 * spacing do not matter. It then looks up the mod's items, menu and two recipe serializers by id.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.config.ModConfig;
import uk.co.altemex.coin.menu.PouchMenu;

/** Job 1, from a fresh config folder. */
class StartTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    void freshStartWritesDefaultsAndRegisters() throws Exception {
        String written = Files.readString(Game.configDir.resolve("dcm.json"));
        assertEquals(JsonParser.parseString(new Gson().toJson(new ModConfig())), JsonParser.parseString(written));
        for (String item : new String[] {"copper_coin", "topaz_coin", "token", "coin_bag", "coin_purse"}) {
            assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("dotcoinmod", item)), item);
        }
        assertNotNull(BuiltInRegistries.MENU.get(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "pouch_menu")));
        assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "dye_coin_bag")));
        assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.fromNamespaceAndPath("dotcoinmod", "dye_coin_purse")));
    }

    @Test
    void configNotEndingInJsonIsNotRead() throws Exception {
        File text = Game.configDir.resolve("dcm.txt").toFile();
        Files.writeString(text.toPath(), "{\"coinConfig\": {\"conversionRate\": 7}}");
        ModConfig before = DCM.modConfig;
        // Points the handler at a file whose name ends in .txt; load() must leave DCM.modConfig as
        // the very same object, so the conversionRate of 7 in the file never applies.
        ConfigHandler.file = text;
        ConfigHandler.load();
        assertSame(before, DCM.modConfig);
        assertEquals(100, DCM.modConfig.coinConfig.conversionRate);
    }
}
