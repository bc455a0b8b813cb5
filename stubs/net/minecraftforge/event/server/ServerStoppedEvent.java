package net.minecraftforge.event.server;

/**
 * Stand-in for Forge's ServerStoppedEvent, posted when the server has stopped.
 */
public class ServerStoppedEvent {
}
