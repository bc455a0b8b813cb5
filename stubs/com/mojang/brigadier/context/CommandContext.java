package com.mojang.brigadier.context;

import java.util.Map;

/**
 * Stand-in for Brigadier's CommandContext: who typed the command and the argument values read.
 */
public class CommandContext<S> {
    private final S source;
    private final Map<String, String> arguments;

    public CommandContext(S source, Map<String, String> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    public String getArgument(String name) {
        // A missing name gives null here; Brigadier throws.
        return arguments.get(name);
    }
}
