package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

/**
 * Stand-in for Forge's MinecraftForge: EVENT_BUS carries the game's events.
 */
public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
