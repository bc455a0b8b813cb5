package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

/**
 * Stand-in for the game's MinecraftServer: m_129880_ gives the level for a level key.
 */
public class MinecraftServer {
    private final Map<String, ServerLevel> levels = new HashMap<>();

    public MinecraftServer() {
        for (String key : new String[] {ServerLevel.f_46428_, ServerLevel.f_46429_, ServerLevel.f_46430_}) {
            levels.put(key, new ServerLevel(key));
        }
    }

    /**
     * Keyed by string here; the game keys levels by ResourceKey.
     */
    public ServerLevel m_129880_(String key) {
        return levels.get(key);
    }
}
