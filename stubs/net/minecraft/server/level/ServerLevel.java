package net.minecraft.server.level;

/**
 * Stand-in for the game's ServerLevel, one dimension of the world. The level keys f_46428_,
 * f_46429_ and f_46430_ are the overworld, the nether and the end; m_46472_ gives a level's key.
 */
public class ServerLevel {
    /**
     * ResourceKeys on the game's Level; plain strings here.
     */
    public static final String f_46428_ = "minecraft:overworld";
    public static final String f_46429_ = "minecraft:the_nether";
    public static final String f_46430_ = "minecraft:the_end";
    private final String key;

    public ServerLevel(String key) {
        this.key = key;
    }

    public String m_46472_() {
        return key;
    }
}
