// Stand-in for Brigadier: holds the command tree, parses typed commands against it and runs them.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null, null);

    public void register(LiteralArgumentBuilder<S> command) {
        // A second registration of the same literal adds a separate child here, whereas Brigadier
        // merges it into the existing node.
        root.children().add(command.build());
    }

    /**
     * Runs the first reading of the words that reaches a node with a command; a node the source
     * may not use is never read. Without such a reading the last parse error, or "Unknown or
     * incomplete command", is thrown.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] error = {"Unknown or incomplete command"};
        Integer result = run(root, input.trim().split(" +"), 0, source, new HashMap<>(), error);
        if (result == null) throw new CommandSyntaxException(error[0]);
        return result;
    }

    private Integer run(CommandNode<S> node, String[] words, int index, S source, Map<String, Object> arguments, String[] error)
            throws CommandSyntaxException {
        if (index == words.length) {
            return node.command() == null ? null : node.command().run(new CommandContext<>(source, arguments));
        }
        for (CommandNode<S> child : node.children()) {
            if (!child.requirement().test(source)) continue;
            Map<String, Object> parsed = new HashMap<>(arguments);
            if (child.type() == null) {
                if (!child.name().equals(words[index])) continue;
            } else {
                try {
                    parsed.put(child.name(), child.type().parse(words[index]));
                } catch (CommandSyntaxException e) {
                    error[0] = e.getMessage();
                    continue;
                }
            }
            Integer result = run(child, words, index + 1, source, parsed, error);
            if (result != null) return result;
        }
        return null;
    }

    /** Suggestions for the last, partly typed word: matching literals and the arguments' own. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < words.length - 1 && node != null; i++) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.children()) {
                if (child.requirement().test(source) && (child.type() != null || child.name().equals(words[i]))) {
                    // Argument words are kept as raw strings here, whereas Brigadier passes parsed
                    // values, so a provider calling IntegerArgumentType.getInteger gets a
                    // ClassCastException.
                    if (child.type() != null) arguments.put(child.name(), words[i]);
                    next = child;
                    break;
                }
            }
            node = next;
        }
        SuggestionsBuilder builder = new SuggestionsBuilder();
        List<CommandNode<S>> children = node == null ? new ArrayList<>() : node.children();
        for (CommandNode<S> child : children) {
            if (!child.requirement().test(source)) continue;
            if (child.type() == null && child.name().startsWith(words[words.length - 1])) builder.suggest(child.name());
            if (child.suggestions() != null) child.suggestions().getSuggestions(new CommandContext<>(source, arguments), builder);
        }
        return builder.buildFuture();
    }
}
