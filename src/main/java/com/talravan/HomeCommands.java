/*
 * Stores, changes and saves players' homes and the server settings, all held in TalraVan's static
 * fields. Homes sit in the fixed array TalraVan.talraVan_homeArray, where an empty slot is null
 * and homes need not be packed together. Each command first checks rights with
 * IsOwnerOrAdministrator or a permission level, then finds the home by name and owner with
 * FindHome, then changes that Home object in place. LoadHomesFile and GetConfigData fill memory
 * from the two files, and SaveHomesFile and WriteConfig write memory back.
 */
package com.talravan;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Keeps the homes of all players in TalraVan.talraVan_homeArray, with their permissions, and the
 * config and homes files in the server's working directory. Each method returns what it did as a
 * plain sentence, or one starting "Failed because ..." when it did nothing.
 */
public class HomeCommands {
    /**
     * Name of the home that holds the spot to go back to; SetHome leaves it out of the per-player
     * count, so a player at the limit can still get one.
     */
    private static final String BACK_HOME = "TemporaryBackHome190";
    /**
     * Indexed by permission level, so LEVELS[2] is "move"; SetPermission and ListPermissions use
     * these words in their messages.
     */
    private static final String[] LEVELS = {"nothing", "visit", "move", "visit and move"};
    /**
     * Relative paths, so both files live in the working directory of the server process.
     */
    private static final Path CONFIG_FILE = Paths.get("TalraVanConfig.txt");
    private static final Path HOMES_FILE = Paths.get("TalraVanHomes.txt");

    /**
     * Checks run in this order: rights, name taken, limit, free slot. The first check that fails
     * decides the message, and the array is left unchanged.
     */
    public static String SetHome(String name, String owner, String requester, double x, double y, double z, String dimension) {
        if (!IsOwnerOrAdministrator(owner, requester)) {
            return "Failed because only " + owner + " or an administrator can make homes for " + owner;
        }
        // Names are unique per owner only, so two owners may each have a home called base.
        if (FindHome(name, owner) != null) {
            return "Failed because " + owner + " already has a home named " + name;
        }
        // Counts the owner's homes in all non-null slots, skipping the back home. With Default, a
        // and b the count is 3, which meets a limit of 3 and refuses a fourth home.
        int count = 0;
        for (Home home : TalraVan.talraVan_homeArray) {
            if (home != null && home.owner.equals(owner) && !home.name.equals(BACK_HOME)) {
                count++;
            }
        }
        // The back home is not counted, and so never refused for the limit.
        if (!name.equals(BACK_HOME) && count >= TalraVan.playerMaxHomes) {
            return "Failed because " + owner + " already has " + count + " homes, the most this server allows";
        }
        // The first null slot takes the new home, so slots freed by DeleteHome are reused; -1
        // means every slot is full.
        int free = Arrays.asList(TalraVan.talraVan_homeArray).indexOf(null);
        if (free < 0) {
            return "Failed because the server holds no more homes";
        }
        TalraVan.talraVan_homeArray[free] = new Home(name, owner, x, y, z, dimension);
        return "The home " + name + " of " + owner + " was made here";
    }

    /**
     * Returns the stored Home object itself, so callers read its fields directly. A failure comes
     * back as the ERROR_RETURNED home and never as null.
     */
    public static Home GetHome(String name, String owner, String requester) {
        Home home = FindHome(name, owner);
        String error = null;
        if (home == null) {
            error = "Failed because " + owner + " has no home named " + name;
        } else if (!IsOwnerOrAdministrator(owner, requester) && Level(home, requester) != 1 && Level(home, requester) != 3) {
            error = "Failed because you are not allowed to visit the home " + name + " of " + owner;
        }
        return error == null ? home : new Home("ERROR_RETURNED", error, 0, 0, 0, "");
    }

    public static String MoveHome(String name, String owner, String requester, double x, double y, double z, String dimension) {
        Home home = FindHome(name, owner);
        if (home == null) {
            return "Failed because " + owner + " has no home named " + name;
        }
        // Level 2 or 3 allows moving, and level 1 does not. The dimension is replaced along with
        // the coordinates.
        if (!IsOwnerOrAdministrator(owner, requester) && Level(home, requester) < 2) {
            return "Failed because you are not allowed to move the home " + name + " of " + owner;
        }
        home.x = x;
        home.y = y;
        home.z = z;
        home.dimension = dimension;
        return "The home " + name + " of " + owner + " was moved here";
    }

    public static String RenameHome(String name, String owner, String requester, String newName) {
        if (!IsOwnerOrAdministrator(owner, requester)) {
            return "Failed because only " + owner + " or an administrator can rename the homes of " + owner;
        }
        Home home = FindHome(name, owner);
        if (home == null) {
            return "Failed because " + owner + " has no home named " + name;
        }
        // Renaming a home to its own name also fails here, because FindHome finds the home itself.
        if (FindHome(newName, owner) != null) {
            return "Failed because " + owner + " already has a home named " + newName;
        }
        home.name = newName;
        return "The home " + name + " of " + owner + " is now named " + newName;
    }

    public static String DeleteHome(String name, String owner, String requester) {
        if (!IsOwnerOrAdministrator(owner, requester)) {
            return "Failed because only " + owner + " or an administrator can delete the homes of " + owner;
        }
        Home home = FindHome(name, owner);
        if (home == null) {
            return "Failed because " + owner + " has no home named " + name;
        }
        // indexOf compares with Home's equals, which Home does not override, so it finds the slot
        // holding this very object. FindHome just found the home in the array, so the index is not
        // -1.
        TalraVan.talraVan_homeArray[Arrays.asList(TalraVan.talraVan_homeArray).indexOf(home)] = null;
        return "The home " + name + " of " + owner + " was deleted";
    }

    /**
     * Each home name is followed by a space. Other players see only the homes on which they hold
     * a level.
     */
    public static String ListHomes(String owner, String requester) {
        // An owner with no visible homes still gets the header, for example "Homes of Alice: ".
        StringBuilder list = new StringBuilder("Homes of " + owner + ": ");
        for (Home home : TalraVan.talraVan_homeArray) {
            // The owner and administrators see every home. Another player sees a home only while
            // listed with a level, so removing the permission hides the home again.
            if (home != null && home.owner.equals(owner) && (IsOwnerOrAdministrator(owner, requester) || Level(home, requester) > 0)) {
                list.append(home.name).append(' ');
            }
        }
        return list.toString();
    }

    public static String SetPermission(String name, String owner, String player, int level) {
        Home home = FindHome(name, owner);
        if (home == null) {
            return "Failed because you have no home named " + name;
        }
        // Level 0 removes the entry instead of storing 0. Level and ListHomes then treat the
        // player as never listed, and ListPermissions can report an empty list.
        if (level == 0) {
            home.permissions.remove(player);
            return player + " may no longer visit or move your home " + name;
        }
        home.permissions.put(player, level);
        return player + " may now " + LEVELS[level] + " your home " + name;
    }

    public static String ListPermissions(String name, String owner) {
        Home home = FindHome(name, owner);
        if (home == null) {
            return "Failed because you have no home named " + name;
        }
        if (home.permissions.isEmpty()) {
            return "No other player is allowed on your home " + name;
        }
        StringBuilder list = new StringBuilder("Players allowed on your home " + name + ":");
        // Entries follow the LinkedHashMap's insertion order, for example " Bob (visit) Carol
        // (move)". Setting a new level for a player keeps that player's first place.
        home.permissions.forEach((player, level) -> list.append(' ').append(player).append(" (").append(LEVELS[level]).append(')'));
        return list.toString();
    }

    /**
     * The admin argument is either TalraVan.administrators itself, which keeps the list, or one
     * name, which is added when absent and removed when present.
     */
    public static String ChangeConfig(String requester, int maxHomes, boolean displayWelcome, boolean canUseBack, String admin) {
        if (!IsAdministrator(requester)) {
            return "Failed because only an administrator can change the config";
        }
        // All three settings are overwritten on every call, so callers pass the current values for
        // any setting they leave alone.
        TalraVan.playerMaxHomes = maxHomes;
        TalraVan.displayWelcome = displayWelcome;
        TalraVan.canUseBack = canUseBack;
        // This compares references, not contents: only the very String object held in
        // TalraVan.administrators skips the add-or-remove step.
        if (admin != TalraVan.administrators) {
            // Padding with spaces lets a name at either end match " name ". With "Admin" and admin
            // Bob, the list becomes " Admin Bob" and then "Admin Bob". Removing Bob from " Admin
            // Bob " leaves " Admin " and then "Admin".
            String list = " " + TalraVan.administrators + " ";
            list = IsAdministrator(admin) ? list.replace(" " + admin + " ", " ") : list + admin;
            TalraVan.administrators = list.trim();
        }
        // The settings change in memory before the write, so they stay in force even when writing
        // the file fails.
        return WriteConfig();
    }

    /**
     * Reads the config file; where there is none yet, writes one with the values in force.
     */
    public static String GetConfigData() {
        // A missing file means a first start: the values in force are written out and nothing is
        // read.
        if (!Files.exists(CONFIG_FILE)) {
            return WriteConfig();
        }
        Properties config = new Properties();
        try (Reader in = Files.newBufferedReader(CONFIG_FILE)) {
            config.load(in);
            // Any key missing from the file falls back to the value in force. maxHomes is parsed
            // first, so a bad number fails before any setting has changed.
            TalraVan.playerMaxHomes = Integer.parseInt(config.getProperty("maxHomes", "" + TalraVan.playerMaxHomes).trim());
            // parseBoolean gives true only for "true" in any letter case; any other text reads as
            // false.
            TalraVan.displayWelcome = Boolean.parseBoolean(config.getProperty("displayWelcome", "" + TalraVan.displayWelcome).trim());
            TalraVan.canUseBack = Boolean.parseBoolean(config.getProperty("canUseBack", "" + TalraVan.canUseBack).trim());
            TalraVan.administrators = config.getProperty("administrators", TalraVan.administrators).trim();
        } catch (IOException | NumberFormatException e) {
            return "Failed because the config file " + CONFIG_FILE + " could not be read: " + e.getMessage();
        }
        return "Read the config file " + CONFIG_FILE + ": " + Settings();
    }

    /**
     * One line a home: name, owner, x, y, z, dimension, then each player and level, split by tabs.
     */
    public static String SaveHomesFile() {
        List<String> lines = new ArrayList<>();
        for (Home home : TalraVan.talraVan_homeArray) {
            if (home != null) {
                // Coordinates are written with Double's text form, for example 1.0, which
                // parseDouble reads back in LoadHomesFile.
                StringBuilder line = new StringBuilder(String.join("\t", home.name, home.owner, "" + home.x, "" + home.y, "" + home.z, home.dimension));
                home.permissions.forEach((player, level) -> line.append('\t').append(player).append('\t').append(level));
                lines.add(line.toString());
            }
        }
        try {
            // Files.write with no options creates or truncates the file, so afterwards it holds
            // exactly the homes in memory.
            Files.write(HOMES_FILE, lines);
        } catch (IOException e) {
            return "Failed because the homes file " + HOMES_FILE + " could not be written: " + e.getMessage();
        }
        return "Saved " + lines.size() + " homes to " + HOMES_FILE;
    }

    /**
     * Replaces the homes in memory with those in the homes file; no file is a first start.
     */
    public static String LoadHomesFile() {
        // Memory is cleared before the file is checked, so a missing or unreadable file leaves no
        // homes at all.
        Arrays.fill(TalraVan.talraVan_homeArray, null);
        if (!Files.exists(HOMES_FILE)) {
            return "No homes file " + HOMES_FILE + " yet, so there are no homes";
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(HOMES_FILE);
        } catch (IOException e) {
            return "Failed because the homes file " + HOMES_FILE + " could not be read: " + e.getMessage();
        }
        int count = 0;
        for (String line : lines) {
            // The -1 limit keeps trailing empty fields. A home with an empty dimension and no
            // permissions, "x\tAlice\t0.0\t0.0\t0.0\t", splits into 6 fields instead of 5, so it
            // is not skipped.
            String[] fields = line.split("\t", -1);
            // Lines with fewer than six fields are skipped, and so are all lines after the array
            // is full.
            if (fields.length >= 6 && count < TalraVan.MAX_NUMBER_OF_HOMES) {
                Home home = new Home(fields[0], fields[1], Double.parseDouble(fields[2]), Double.parseDouble(fields[3]), Double.parseDouble(fields[4]), fields[5]);
                // Player and level pairs are read after the six fixed fields; an odd last field
                // with no level is dropped.
                for (int i = 6; i + 1 < fields.length; i += 2) {
                    home.permissions.put(fields[i], Integer.parseInt(fields[i + 1]));
                }
                // Homes are packed into slots from 0, whatever gaps the array had when it was
                // saved.
                TalraVan.talraVan_homeArray[count++] = home;
            }
        }
        return "Read " + count + " homes from " + HOMES_FILE;
    }

    /**
     * Names and owners match exactly, including letter case; the first match in slot order is
     * returned.
     */
    private static Home FindHome(String name, String owner) {
        for (Home home : TalraVan.talraVan_homeArray) {
            if (home != null && home.name.equals(name) && home.owner.equals(owner)) {
                return home;
            }
        }
        return null;
    }

    private static int Level(Home home, String player) {
        return home.permissions.getOrDefault(player, 0);
    }

    private static boolean IsAdministrator(String player) {
        // Matches whole space-separated names. With "Admin Bob", Bob matches but "Ad" does not,
        // since " Ad " is not in " Admin Bob ".
        return (" " + TalraVan.administrators + " ").contains(" " + player + " ");
    }

    private static boolean IsOwnerOrAdministrator(String owner, String requester) {
        return requester.equals(owner) || IsAdministrator(requester);
    }

    private static String WriteConfig() {
        Properties config = new Properties();
        config.setProperty("maxHomes", "" + TalraVan.playerMaxHomes);
        config.setProperty("displayWelcome", "" + TalraVan.displayWelcome);
        config.setProperty("canUseBack", "" + TalraVan.canUseBack);
        config.setProperty("administrators", TalraVan.administrators);
        try (Writer out = Files.newBufferedWriter(CONFIG_FILE)) {
            // Properties.store also writes a timestamp comment line and escapes special
            // characters, which load reverses in GetConfigData.
            config.store(out, "TalraVan config; administrators are player names split by spaces");
        } catch (IOException e) {
            return "Failed because the config file " + CONFIG_FILE + " could not be written: " + e.getMessage();
        }
        return "Wrote the config file " + CONFIG_FILE + ": " + Settings();
    }

    private static String Settings() {
        // WriteConfig and GetConfigData both use this, so they report the settings in the same
        // words.
        return "max homes " + TalraVan.playerMaxHomes + ", welcome " + (TalraVan.displayWelcome ? "on" : "off")
                + ", back " + (TalraVan.canUseBack ? "on" : "off") + ", administrators: " + TalraVan.administrators;
    }
}
