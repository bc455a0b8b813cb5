package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game's ServerPlayer: m_7755_ is the name, m_20185_, m_20186_ and m_20189_ the
 * position, m_9236_ the level, m_20194_ the server, m_8999_ teleports, and m_213846_ sends a
 * message, kept in messages for the host to show.
 */
public class ServerPlayer {
    public final List<String> messages = new ArrayList<>();
    private final Component name;
    private final MinecraftServer server;
    private ServerLevel level;
    private double x;
    private double y;
    private double z;

    public ServerPlayer(String name, MinecraftServer server, ServerLevel level, double x, double y, double z) {
        this.name = Component.m_130674_(name);
        this.server = server;
        m_8999_(level, x, y, z, 0, 0);
    }

    public Component m_7755_() {
        return name;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public ServerLevel m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    /**
     * Yaw and pitch are ignored, unlike the game, which sets them.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_213846_(Component message) {
        messages.add(message.getString());
    }
}
