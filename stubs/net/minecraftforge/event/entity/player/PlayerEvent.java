package net.minecraftforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for Forge's PlayerEvent: PlayerLoggedInEvent is posted when a player joins.
 */
public class PlayerEvent {
    private final ServerPlayer entity;

    public PlayerEvent(ServerPlayer entity) {
        this.entity = entity;
    }

    /**
     * Forge's returns a Player.
     */
    public ServerPlayer getEntity() {
        return entity;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(ServerPlayer entity) {
            super(entity);
        }
    }
}
