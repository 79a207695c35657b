// Stand-in for Minecraft: the integrated server: its levels, players, commands, loot tables and
// recipes.
package net.minecraft.server;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, CompoundTag> playerData = new HashMap<>();
    private final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();
    private final List<CraftingRecipe> recipes = new ArrayList<>();

    /** Starts the server: commands are registered and the recipes of data/<namespace>/recipe are read. */
    public MinecraftServer() {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        for (String file : FMLLoader.modFiles) {
            if (!file.matches("data/[^/]+/recipe/[^/]+\\.json")) continue;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(file))).getAsJsonObject();
            recipes.add(BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString())).fromJson(json));
        }
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, ServerLevel::new);
    }

    public ServerLevel overworld() {
        return getLevel(Level.OVERWORLD);
    }

    /**
     * A player joins: saved data is read back, the first player to join is this process's client,
     * whose login event fires first, and NeoForge's PlayerLoggedInEvent fires.
     */
    public ServerPlayer join(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(this, overworld(), name, permissionLevel);
        if (playerData.containsKey(name)) player.load(playerData.get(name));
        if (Minecraft.getInstance().player == null) {
            player.client = new LocalPlayer(new ClientLevel(), player);
            Minecraft.getInstance().player = player.client;
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player.client));
        }
        players.add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** The player leaves and its data is saved. */
    public void leave(ServerPlayer player) {
        playerData.put(player.getName().getString(), player.saveWithoutId(new CompoundTag()));
        players.remove(player);
        if (player.client != null) Minecraft.getInstance().player = null;
    }

    /**
     * A player comes back as a new player object, after death or on leaving the End, which
     * NeoForge's Clone event fills.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        ServerPlayer player = new ServerPlayer(this, overworld(), old.getName().getString(), old.createCommandSourceStack().permissionLevel());
        if (old.client != null) {
            player.client = new LocalPlayer(new ClientLevel(), player);
            Minecraft.getInstance().player = player.client;
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        players.set(players.indexOf(old), player);
        return player;
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getName().getString().equals(name)).findFirst().orElse(null);
    }

    /** Runs a command typed by a player; a refused command tells the player why. */
    public void runCommand(ServerPlayer player, String command) {
        try {
            commands.execute(command, player.createCommandSourceStack());
        } catch (CommandSyntaxException e) {
            player.sendSystemMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED));
        }
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }

    /** Loads a loot table on first use; NeoForge's LootTableLoadEvent may change it. */
    public LootTable getLootTable(ResourceLocation id) {
        return lootTables.computeIfAbsent(id, key -> NeoForge.EVENT_BUS.post(new LootTableLoadEvent(key, new LootTable())).getTable());
    }

    /** What a crafting grid makes, or EMPTY when no recipe matches. */
    public ItemStack craft(CraftingInput input) {
        return recipes.stream().filter(recipe -> recipe.matches(input, overworld())).findFirst()
                .map(recipe -> recipe.assemble(input, overworld().registryAccess())).orElse(ItemStack.EMPTY);
    }
}
