package com.talravan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One named home of one player. GetHome signals a failure with a home named "ERROR_RETURNED"
 * whose owner holds the message.
 */
public class Home {
    /**
     * A home is found by name and owner together, matched case-sensitively; SetHome and RenameHome
     * keep that pair unique.
     */
    public String name;
    public String owner;
    public double x;
    public double y;
    public double z;
    /**
     * "Overworld", "Nether", "End", or "" for any other dimension.
     */
    public String dimension;
    /**
     * The level each other player holds on this home: 1 visit, 2 move, 3 visit and move; a player
     * not listed holds 0.
     */
    public Map<String, Integer> permissions = new LinkedHashMap<>();

    /**
     * Starts with no permissions; LoadHomesFile adds them afterwards.
     */
    public Home(String name, String owner, double x, double y, double z, String dimension) {
        this.name = name;
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
    }
}
