// Stand-in for Minecraft: the README's start. Boots the stand-in loader with the mod on the class
// path, starts the integrated server, lets the player "Dev" join, then runs each line typed on
// standard input as that player's command and prints what the player is shown.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        Path configDir = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "run/config"));
        FMLLoader.load(configDir);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.join("Dev", 4);
        System.out.println("Dev joined the game");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            int shown = player.messages.size();
            server.runCommand(player, line.strip().replaceFirst("^/", ""));
            player.messages.subList(shown, player.messages.size()).forEach(message -> System.out.println(message.getString()));
        }
    }
}
