package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;

/**
 * Stand-in for Brigadier's RequiredArgumentBuilder: a node that takes any one word as the value
 * of its argument.
 */
public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {
    private RequiredArgumentBuilder(String name) {
        super(name, false);
    }

    /**
     * The type is ignored here; Brigadier parses by it.
     */
    public static <S> RequiredArgumentBuilder<S> argument(String name, StringArgumentType type) {
        return new RequiredArgumentBuilder<>(name);
    }
}
