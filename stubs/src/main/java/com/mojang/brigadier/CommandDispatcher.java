// Stand-in for Brigadier's CommandDispatcher: only what this mod calls.
// A small real dispatcher: walks the tree word by word (literals match exactly, arguments parse
// with their type), checks each node's requirement, and runs the command of the last node.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Unknown or incomplete input ends in a CommandSyntaxException made from a plain message
     * string, whereas Brigadier throws its built-in dispatcher exception types.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = parse(root, reader, source, arguments);
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException(node == root ? "Unknown command: " + input : "Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) return node;
        CommandSyntaxException lastError = null;
        int start = reader.getCursor();
        // Children are tried in order and the first full match wins, while Brigadier tries every
        // relevant child, keeps the best parse and prefers a matching literal over arguments.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> attempt = new LinkedHashMap<>(arguments);
            try {
                if (child instanceof LiteralCommandNode<S> literal) {
                    String word = readWord(reader);
                    if (!word.equals(literal.getLiteral())) continue;
                } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    Object value = argument.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                    }
                    attempt.put(argument.getName(), value);
                } else {
                    continue;
                }
                CommandNode<S> result = parse(child, reader, source, attempt);
                arguments.clear();
                arguments.putAll(attempt);
                return result;
            } catch (CommandSyntaxException e) {
                lastError = e;
            }
        }
        if (lastError != null) throw lastError;
        if (node instanceof RootCommandNode) throw new CommandSyntaxException("Unknown command: " + reader.getString());
        throw new CommandSyntaxException("Incorrect argument for command at position " + start + ": " + reader.getString());
    }

    private static String readWord(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    /** The suggestions for the last word of a partial command line. */
    public List<String> getCompletionSuggestions(String input, S source) {
        // Brigadier returns a future of Suggestions built from a full parse; here the line is
        // split on single spaces, literals match case-sensitively, and an argument node without
        // custom suggestions offers nothing, whereas Brigadier falls back to the argument type's
        // own suggestions.
        List<String> out = new ArrayList<>();
        String[] words = input.split(" ", -1);
        CommandNode<S> node = root;
        Map<String, Object> arguments = new LinkedHashMap<>();
        for (int i = 0; i < words.length - 1 && node != null; i++) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                if (child instanceof LiteralCommandNode<S> l && l.getLiteral().equals(words[i])) {
                    next = child;
                    break;
                }
                if (child instanceof ArgumentCommandNode<S, ?> a) {
                    try {
                        arguments.put(a.getName(), a.getType().parse(new StringReader(words[i])));
                        next = child;
                        break;
                    } catch (CommandSyntaxException ignored) {
                        // not this child
                    }
                }
            }
            node = next;
        }
        if (node == null) return out;
        String last = words[words.length - 1];
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child instanceof LiteralCommandNode<S> l && l.getLiteral().startsWith(last)) out.add(l.getLiteral());
            if (child instanceof ArgumentCommandNode<S, ?> a && a.getCustomSuggestions() != null) {
                try {
                    Suggestions s = a.getCustomSuggestions().getSuggestions(new CommandContext<>(source, input, arguments),
                            new SuggestionsBuilder(last)).join();
                    out.addAll(s.getList());
                } catch (CommandSyntaxException ignored) {
                    // no suggestions
                }
            }
        }
        return out;
    }
}
