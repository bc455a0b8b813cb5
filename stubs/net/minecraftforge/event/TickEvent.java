package net.minecraftforge.event;

/**
 * Stand-in for Forge's TickEvent: ServerTickEvent is posted on each server tick.
 */
public class TickEvent {
    /**
     * Has no phase, unlike Forge's.
     */
    public static class ServerTickEvent extends TickEvent {
    }
}
