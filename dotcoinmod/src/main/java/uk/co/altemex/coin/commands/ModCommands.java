/*
 * Registers two chat command trees on the server, /currency and /pay, that read and change a
 * player's coin wallet. register fills the two static builders through loadCommands and then hands
 * both to the dispatcher, so the trees are built before registration. Each executor reaches a
 * player's CoinData through the PlayerEntityExtension cast and looks up the wallet slot with
 * CoinUtil.typeId from the typed name. Executors that change a wallet then call sendChangedData so
 * that player's client shows the new totals.
 */
package uk.co.altemex.coin.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

public class ModCommands {
    private static LiteralArgumentBuilder<CommandSourceStack> currencyCommand = Commands.literal("currency");
    private static LiteralArgumentBuilder<CommandSourceStack> payCommand = Commands.literal("pay");

    public static void register(RegisterCommandsEvent event) {
        loadCommands();
        event.getDispatcher().register(currencyCommand);
        event.getDispatcher().register(payCommand);
    }

    private static void loadCommands() {
        // Plain /currency get shows the caller's own wallet to anyone. /currency get <player>
        // needs permission level 4, and since the requirement sits on the argument node only that
        // branch is hidden.
        currencyCommand.then(
                Commands.literal("get")
                        .then(
                                Commands.argument("player", EntityArgument.player())
                                        .requires(source -> source.hasPermission(4))
                                        .executes(command -> getCurrencyOther(command.getSource(), EntityArgument.getPlayer(command, "player")))
                        )
                        .executes(command -> getCurrency(command.getSource()))
        );

        // The level 4 requirement is on the set literal, so the whole branch is gated. The amount
        // bound is read from the config when this tree is built, so a later change to
        // walletMaxSlotSize does not move the limit until the commands are registered again.
        currencyCommand.then(
                Commands.literal("set")
                        .requires(source -> source.hasPermission(4))
                        .then(
                                Commands.argument("player", EntityArgument.player())
                                        .then(
                                                Commands.argument("type", StringArgumentType.word())
                                                        .suggests(ModCommands::wordArgumentSuggestions)
                                                        .then(
                                                                Commands.argument("amount", IntegerArgumentType.integer(0, DCM.modConfig.gui.walletMaxSlotSize))
                                                                        .executes(command -> setCurrency(
                                                                                command.getSource(),
                                                                                EntityArgument.getPlayer(command, "player"),
                                                                                StringArgumentType.getString(command, "type"),
                                                                                IntegerArgumentType.getInteger(command, "amount")))
                                                        )
                                        )
                        )
        );

        // /pay has no permission check, and an amount of 0 passes the range check.
        payCommand.then(
                Commands.argument("player", EntityArgument.player())
                        .then(
                                Commands.argument("type", StringArgumentType.word())
                                        .suggests(ModCommands::wordArgumentSuggestions)
                                        .then(
                                                Commands.argument("amount", IntegerArgumentType.integer(0, DCM.modConfig.gui.walletMaxSlotSize))
                                                        .executes(command -> sendCurrency(
                                                                command.getSource(),
                                                                EntityArgument.getPlayer(command, "player"),
                                                                StringArgumentType.getString(command, "type"),
                                                                IntegerArgumentType.getInteger(command, "amount")))
                                        )

                        )
        );
    }

    /**
     * These are tab hints only. StringArgumentType.word() still accepts any single word, so the
     * executors reject unknown names themselves.
     */
    private static CompletableFuture<Suggestions> wordArgumentSuggestions(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        return builder
                .suggest("copper")
                .suggest("iron")
                .suggest("gold")
                .suggest("platinum")
                .buildFuture();
    }

    private static int sendCurrency(CommandSourceStack source, ServerPlayer receiver, String type, int amount) {
        if (source.getEntity() instanceof Player) {
            ServerPlayer sender = (ServerPlayer)source.getEntity();
            CoinData senderCoins = ((PlayerEntityExtension)sender).getCoinData();
            // A result of -1 means the word matched no coin type, and the command stops with 0
            // before touching either wallet.
            int typeInt = CoinUtil.typeId(type);
            if(typeInt == -1) {
                source.sendFailure(Component.literal("Failed to send " + type + " to " + receiver.getName().getString() + " using typeInt " + typeInt + "! Contact mod developer."));
                return 0;
            }

            // With 10 in the sender's slot, paying 4 leaves 6, while paying 11 reports
            // insufficient funds and changes nothing.
            if(senderCoins.getValue(typeInt) >= amount) {
                // The receiver is credited through depositCoins before the sender's slot is
                // lowered, and only the sender's change is pushed with sendChangedData here.
                CoinUtil.depositCoins(receiver, typeInt, amount);
                senderCoins.setValue(typeInt, senderCoins.getValue(typeInt) - amount);
                senderCoins.sendChangedData(sender);
                source.sendSuccess(() -> Component.literal("Sent " + amount + " " + type + " coins to " + receiver.getName().getString()), true);
                receiver.sendSystemMessage(Component.literal(sender.getName().getString() + " sent you " + amount + " " + type + " coins!"));
            } else {
                source.sendFailure(Component.literal("Insufficient funds!"));
            }

        }

        return 1;
    }

    private static int setCurrency(CommandSourceStack source, ServerPlayer player, String type, int value) {
        // Nothing happens unless the caller is a player entity, but the target can be any player.
        // The value is written as given, bounded only by the argument range 0 to
        // walletMaxSlotSize.
        if (source.getEntity() instanceof Player) {
            CoinData coins = ((PlayerEntityExtension)player).getCoinData();
            int typeInt = CoinUtil.typeId(type);
            if(typeInt == -1) {
                source.sendFailure(Component.literal("Failed to set " + type + " to " + value));
                return 0;
            }
            coins.setValue(typeInt, value);
            coins.sendChangedData(player);
            source.sendSuccess(() -> Component.literal("Set " + type + " to " + value), true);
        }

        return 1;
    }

    private static int getCurrency(CommandSourceStack source) {
        if (source.getEntity() instanceof Player) {
            ServerPlayer player = (ServerPlayer)source.getEntity();
            CoinData coins = ((PlayerEntityExtension)player).getCoinData();
            // Only slots 0 to 3 are listed, in the CoinData index order copper, iron, gold,
            // platinum.
            String info = "Copper: " + coins.getValue(0) + ", Iron: " + coins.getValue(1) + ", Gold: " + coins.getValue(2) + ", Platinum: " + coins.getValue(3);
            source.sendSuccess(() -> Component.literal(info), false);
        }

        return 1;
    }

    /**
     * Unlike getCurrency, this does not check the source type, so any source that passes the level
     * 4 argument check can use it.
     */
    private static int getCurrencyOther(CommandSourceStack source, ServerPlayer player) {
        CoinData coins = ((PlayerEntityExtension)player).getCoinData();
        String info = player.getName().getString() + "'s wallet - Copper: " + coins.getValue(0) + ", Iron: " + coins.getValue(1) + ", Gold: " + coins.getValue(2) + ", Platinum: " + coins.getValue(3);
        source.sendSuccess(() -> Component.literal(info), false);
        return 1;
    }
}
