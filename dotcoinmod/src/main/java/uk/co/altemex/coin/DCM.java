package uk.co.altemex.coin;

import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.config.ModConfig;
import uk.co.altemex.coin.menu.ModMenus;
import uk.co.altemex.coin.recipe.ModRecipes;

/**
 * The mod's common side. modConfig holds the defaults until init loads dcm.json, so classes that
 * read it while they are set up (ModItems) find a config.
 */
public class DCM {
    public static ModConfig modConfig = new ModConfig();

    public static void init() {
        ConfigHandler.load();
        ModRecipes.RECIPES.register();
        ModMenus.MENUS.register();
    }
}
