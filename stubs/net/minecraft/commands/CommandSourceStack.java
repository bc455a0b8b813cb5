package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for the game's CommandSourceStack: m_81373_ is the entity that typed the command.
 */
public class CommandSourceStack {
    private final ServerPlayer entity;

    public CommandSourceStack(ServerPlayer entity) {
        this.entity = entity;
    }

    /**
     * The game's returns an Entity that may be null; this one returns a ServerPlayer.
     */
    public ServerPlayer m_81373_() {
        return entity;
    }
}
