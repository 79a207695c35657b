/*
 * Keeps the mod settings in a pretty-printed JSON file whose path must be assigned to the static
 * file field before load or save run. load writes a default ModConfig when the file is missing and
 * then parses the file into DCM.modConfig, replacing the whole object. save writes the current
 * DCM.modConfig back over the file. Read and write errors are only logged, so DCM.modConfig keeps
 * its earlier value when reading the file throws.
 */
package uk.co.altemex.coin.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import uk.co.altemex.coin.DCM;

public class ConfigHandler {
    public static File file;

    private static final Gson GSON;
    private static final Logger LOGGER;

    public static void load() {
        if (!file.exists()) {
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(new ModConfig(), writer);
            } catch (IOException e) {
                LOGGER.error("Failed to create DCM config: {}", file.getPath(), e);
            }
        }

        // Parsing only happens when the name ends in .json, in any letter case.
        if (ConfigHandler.isJsonFile(ConfigHandler.file)) {
            ConfigHandler.loadFile(ConfigHandler.file);
        }
    }

    public static void save() {
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(DCM.modConfig, writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save DCM config: {}", file.getPath(), e);
        }
    }

    private static void loadFile(File file) {
        try (Reader reader = new FileReader(file)) {
            LOGGER.info("Loading DCM config");
            DCM.modConfig = GSON.fromJson(reader, ModConfig.class);
        } catch (FileNotFoundException e) {
            LOGGER.error("Failed to load DCM config (file not found): {}", file.getPath(), e);
        } catch (IOException e) {
            LOGGER.error("Failed to load DCM config (IOException): {}", file.getPath(), e);
        }
    }

    private static boolean isJsonFile(File file) {
        String name = file.getName();
        int extensionIndex = name.lastIndexOf('.');
        // Because lastIndexOf finds the final dot, dcm.JSON gives .JSON and passes, config has no
        // dot and gives -1, and dcm.json.bak gives .bak and fails.
        return extensionIndex >= 0 && name.substring(extensionIndex).equalsIgnoreCase(".json");
    }

    static {
        GSON = new GsonBuilder().setPrettyPrinting().create();
        LOGGER = LogManager.getLogger("dotcoinmod");
    }
}
