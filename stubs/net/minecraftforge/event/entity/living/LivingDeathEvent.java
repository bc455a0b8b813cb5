package net.minecraftforge.event.entity.living;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for Forge's LivingDeathEvent: getEntity is the one that died.
 */
public class LivingDeathEvent {
    private final ServerPlayer entity;

    /**
     * Forge's also carries the DamageSource; this one has none.
     */
    public LivingDeathEvent(ServerPlayer entity) {
        this.entity = entity;
    }

    public ServerPlayer getEntity() {
        return entity;
    }
}
