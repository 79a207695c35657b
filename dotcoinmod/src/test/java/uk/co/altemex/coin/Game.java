package uk.co.altemex.coin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import uk.co.altemex.coin.config.ModConfig;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

/**
 * Starts the game as the README's start does: the stand-in loader with the mod, the integrated
 * server, and the player Dev (this process's client, permission level 4). Every test class runs
 * in a JVM of its own, so each starts its own game. Test classes that extend it start with the
 * default config and get the defaults back before each test.
 */
public abstract class Game {
    public static Path configDir;
    public static MinecraftServer server;
    public static ServerPlayer dev;
    private static int logins;

    @BeforeAll
    public static void start() throws Exception {
        start(Files.createTempDirectory("dcm"));
    }

    @BeforeEach
    void defaultConfig() {
        DCM.modConfig = new ModConfig();
    }

    public static void start(Path configDir) throws Exception {
        Game.configDir = configDir;
        FMLLoader.load(configDir);
        server = new MinecraftServer();
        dev = server.join("Dev", 4);
    }

    /** Another player logs in, which links the coins as the config says. */
    public static ServerPlayer login() {
        return server.join("Player" + logins++, 0);
    }

    public static CoinData wallet(ServerPlayer player) {
        return ((PlayerEntityExtension) player).getCoinData();
    }

    /** The stacks lying in the overworld. */
    public static List<ItemStack> dropped() {
        return server.overworld().getEntities().stream().filter(ItemEntity.class::isInstance)
                .map(entity -> ((ItemEntity) entity).getItem()).toList();
    }

    public static void clearDropped() {
        server.overworld().getEntities().forEach(entity -> entity.setRemoved(Entity.RemovalReason.DISCARDED));
    }

    public static String lastMessage(ServerPlayer player) {
        List<Component> messages = player.messages;
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getString();
    }
}
