package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.Command;

/**
 * Stand-in for Brigadier's ArgumentBuilder: one node of a command tree, a literal word or an
 * argument, with the command it runs and its children.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final boolean literal;
    private Command<S> command;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();

    ArgumentBuilder(String name, boolean literal) {
        this.name = name;
        this.literal = literal;
    }

    /**
     * Adds a child; one that is already there under the same name and kind takes the new one's
     * command, if it has one, and children.
     */
    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> child) {
        ArgumentBuilder<S, ?> same = null;
        for (ArgumentBuilder<S, ?> existing : children) {
            // Matches name and kind; Brigadier merges any child with the same name.
            if (existing.name.equals(child.name) && existing.literal == child.literal) {
                same = existing;
            }
        }
        if (same == null) {
            children.add(child);
        } else {
            if (child.command != null) {
                same.command = child.command;
            }
            for (ArgumentBuilder<S, ?> grandchild : child.children) {
                same.then(grandchild);
            }
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    /**
     * The child that a typed word reaches: the literal of that word, else the argument child.
     */
    public ArgumentBuilder<S, ?> getChild(String word) {
        ArgumentBuilder<S, ?> argument = null;
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.literal && child.name.equals(word)) {
                return child;
            }
            // Only the first argument child is tried; Brigadier tries each.
            if (!child.literal && argument == null) {
                argument = child;
            }
        }
        return argument;
    }

    public String getName() {
        return name;
    }

    public boolean isLiteral() {
        return literal;
    }

    public Command<S> getCommand() {
        return command;
    }
}
