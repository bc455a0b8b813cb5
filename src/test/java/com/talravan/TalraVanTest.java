/*
 * Runs the mod end to end through ConsoleServer. Each line passed to handle is a join, a player's
 * command, a move with "at", a "where" query, a death, a tick count or a stop, and the text it
 * returns holds the messages players were sent. Before each test the homes file is deleted and the
 * config rewritten, so every test starts with a limit of 3, welcome and back on, Admin as the only
 * administrator, and Alice, Bob and Admin joined. Tests check reply text, positions after
 * teleports and the contents of both files.
 */
package com.talravan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.server.ConsoleServer;

/**
 * Runs the mod in the console server, which registers the commands as CommandRegister does; each
 * test types lines as players and reads the messages they were sent and where they stand.
 */
class TalraVanTest {
    /**
     * These are the same relative paths HomeCommands uses, so the tests read and delete the very
     * files the mod writes.
     */
    private static final Path CONFIG = Paths.get("TalraVanConfig.txt");
    private static final Path HOMES = Paths.get("TalraVanHomes.txt");
    /**
     * A fresh server is built for each test in start; a test replaces it to act out a restart.
     */
    private ConsoleServer server;

    @BeforeEach
    void start() throws IOException {
        // Deleting the homes file keeps any test from seeing homes left by an earlier test.
        Files.deleteIfExists(HOMES);
        // The config is written before the server exists, so the settings it starts with are
        // known.
        Files.writeString(CONFIG, "maxHomes=3\ndisplayWelcome=true\ncanUseBack=true\nadministrators=Admin\n");
        server = new ConsoleServer();
        // Joining makes each player's Default and back homes, so most tests begin with Alice
        // owning Default.
        run("join Alice", "join Bob", "join Admin");
    }

    /**
     * Joins the outputs of all lines in order, so a check on the result covers every line, not
     * only the last.
     */
    private String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(server.handle(line));
        }
        return out.toString();
    }

    private void assertSays(String expected, String... lines) {
        String out = run(lines);
        // contains, rather than equals, lets a check ignore messages from earlier lines; on
        // failure the full output is the message shown.
        assertTrue(out.contains(expected), out);
    }

    @Test
    void firstStartWritesTheConfigAndStartsWithNoHomes() throws IOException {
        // With the config deleted, building TalraVan again is expected to write the file anew,
        // still with the limit 3.
        Files.delete(CONFIG);
        new TalraVan();
        assertTrue(Files.readString(CONFIG).contains("maxHomes=3"));
        // There is no homes file, so after the rebuild Alice has no homes at all, not even the
        // Default made when she joined.
        assertEquals("[Alice] Homes of Alice: \n", run("Alice /home list"));
    }

    @Test
    void loginWelcomesAndMakesDefaultAndBackHomesOnce() {
        // With the limit at 1, Carol's Default still fits, because the back home is not counted.
        run("Admin /homesconfig set_max_homes 1");
        String out = run("join Carol");
        assertTrue(out.contains("[Carol] TalraVan v2.0 installed"));
        assertTrue(out.contains("[Carol] The home Default of Carol was made here"));
        assertEquals("[Carol] Homes of Carol: Default \n", run("Carol /home list"));
        // A second join makes no homes, because both already exist.
        assertFalse(run("join Carol").contains("was made"));
        // /back with no earlier teleport goes to the back home made at join, which is expected at
        // 0 64 0.
        run("Carol at 5 5 5", "Carol /back");
        assertEquals("Carol is at 0 64 0 in overworld\n", run("Carol where"));
    }

    @Test
    void homeAndItsAliasesGoToDefaultAndKeepTheSpotLeft() {
        // Each alias teleports Alice from her nether spot to Default at 0 64 0.
        for (String alias : new String[] {"home", "HOME", "h", "H"}) {
            assertSays("[Alice] You teleported back home!", "Alice at 7 8 9 the_nether", "Alice /" + alias);
            assertEquals("Alice is at 0 64 0 in overworld\n", run("Alice where"));
        }
        // Only the spot left last, 7 8 9 in the_nether, is kept for /back.
        run("Alice /back");
        assertEquals("Alice is at 7 8 9 in the_nether\n", run("Alice where"));
    }

    @Test
    void homeNameGoesToOwnHome() {
        // Saving base in the_end and then stepping away checks that a named home restores both the
        // coordinates and the dimension.
        run("Alice at 1 2 3 the_end", "Alice /home new base", "Alice at 0 0 0");
        assertEquals("[Alice] You teleported to base\n", run("Alice /home base"));
        assertEquals("Alice is at 1 2 3 in the_end\n", run("Alice where"));
        assertSays("[Alice] Failed because Alice has no home named nowhere", "Alice /home nowhere");
    }

    @Test
    void newHomeWithinTheLimitThatLeavesOutTheBackHome() {
        assertEquals("[Alice] The home a of Alice was made here\n", run("Alice /home new a"));
        assertSays("was made", "Alice /home new b");
        // Default plus a and b reach the limit of 3, and the back home is not counted, so c is the
        // first home refused.
        assertSays("[Alice] Failed because Alice already has 3 homes", "Alice /home new c");
    }

    @Test
    void administratorMakesAHomeForAnotherPlayer() {
        // The trailing owner argument lets Admin make a home for Alice at Admin's own spot, 4 5 6.
        assertSays("[Admin] The home shop of Alice was made here", "Admin at 4 5 6", "Admin /home new shop Alice");
        run("Alice /home shop");
        assertEquals("Alice is at 4 5 6 in overworld\n", run("Alice where"));
    }

    @Test
    void listShowsOwnHomesAndOthersOnlyWhatTheyMaySee() {
        run("Alice /home new base");
        assertEquals("[Alice] Homes of Alice: Default base \n", run("Alice /home list"));
        // Bob sees only the header until Alice grants him a level on base; Default stays hidden
        // from him because he holds no level on it.
        assertEquals("[Bob] Homes of Alice: \n", run("Bob /home list Alice"));
        run("Alice /home allow to_visit base Bob");
        assertEquals("[Bob] Homes of Alice: base \n", run("Bob /home list Alice"));
        assertEquals("[Admin] Homes of Alice: Default base \n", run("Admin /home list Alice"));
    }

    @Test
    void renameOwnAndAsAdministratorButNotTheSpecialHomes() {
        assertSays("[Alice] The home base of Alice is now named house", "Alice /home new base", "Alice /home rename base house");
        assertSays("[Admin] The home house of Alice is now named hut", "Admin /home rename house hut Alice");
        assertEquals("[Alice] Homes of Alice: Default hut \n", run("Alice /home list"));
        // Default and the back home are refused as homes to rename, and the back home's name is
        // refused as a new name.
        assertSays("Failed because 'Default' is a special home", "Alice /home rename Default x");
        assertSays("Failed because you cannot rename to the backhome", "Admin /home rename hut TemporaryBackHome190 Alice");
    }

    @Test
    void deleteOwnAndAsAdministratorButNotTheSpecialHomes() {
        assertSays("[Alice] The home a of Alice was deleted", "Alice /home new a", "Alice /home delete a");
        assertSays("[Admin] The home b of Alice was deleted", "Alice /home new b", "Admin /home delete b Alice");
        // The same special homes are refused for delete, whether Alice or Admin asks.
        assertSays("Failed because 'Default' is a special home", "Alice /home delete Default");
        assertSays("Failed because a backhome is special", "Admin /home delete TemporaryBackHome190 Alice");
        assertEquals("[Alice] Homes of Alice: Default \n", run("Alice /home list"));
    }

    @Test
    void moveDefaultToWhereOneStands() {
        // Moving Default also takes the current dimension, so the later /home lands in the_nether.
        run("Alice at 1 2 3 the_nether", "Alice /home move Default", "Alice at 9 9 9", "Alice /home");
        assertEquals("Alice is at 1 2 3 in the_nether\n", run("Alice where"));
        // Admin moves Alice's Default to Admin's own spot, which Alice then reaches in the
        // overworld.
        run("Admin at 4 4 4", "Admin /home move Default Alice", "Alice /home");
        assertEquals("Alice is at 4 4 4 in overworld\n", run("Alice where"));
    }

    @Test
    void moveNamedHomeButNotTheBackHome() {
        run("Alice /home new base", "Alice at 2 2 2", "Alice /home move base", "Alice at 0 0 0", "Alice /home base");
        assertEquals("Alice is at 2 2 2 in overworld\n", run("Alice where"));
        run("Admin at 3 3 3", "Admin /home move base Alice", "Alice /home base");
        assertEquals("Alice is at 3 3 3 in overworld\n", run("Alice where"));
        // The back home cannot be moved, even by its owner.
        assertSays("Failed because a backhome cannot be moved", "Alice /home move TemporaryBackHome190");
    }

    @Test
    void levelsGrantVisitingAndMovingApartAndZeroTakesThemBack() {
        run("Alice /home new base");
        // Level 1 lets Bob visit but not move.
        assertSays("[Alice] Bob may now visit your home base", "Alice /home allow to_visit base Bob");
        assertSays("You teleported to base owned by Alice", "Bob /home visit Alice base");
        assertSays("Failed because you are not allowed to move", "Bob /home move base Alice");
        // Level 2 replaces level 1 rather than adding to it, so Bob can now move but no longer
        // visit.
        run("Alice /home allow to_move base Bob");
        assertSays("The home base of Alice was moved", "Bob /home move base Alice");
        assertSays("Failed because you are not allowed to visit", "Bob /home visit Alice base");
        run("Alice /home allow to_move_and_visit base Bob");
        assertSays("You teleported to base", "Bob /home visit Alice base");
        assertSays("was moved", "Bob /home move base Alice");
        // "nothing" removes Bob's entry, so both visiting and moving fail again.
        assertSays("[Alice] Bob may no longer visit or move your home base", "Alice /home allow nothing base Bob");
        assertSays("Failed because you are not allowed to visit", "Bob /home visit Alice base");
        assertSays("Failed because you are not allowed to move", "Bob /home move base Alice");
        assertSays("Failed because a backhome cannot be given any permissions", "Alice /home allow to_visit TemporaryBackHome190 Bob");
    }

    @Test
    void allowListShowsPlayersAndLevels() {
        run("Alice /home new base", "Alice /home allow to_visit base Bob", "Alice /home allow to_move base Carol");
        // Players are listed in the order they were granted a level.
        assertEquals("[Alice] Players allowed on your home base: Bob (visit) Carol (move)\n", run("Alice /home allow list base"));
    }

    @Test
    void visitAnotherPlayersDefaultOnceAllowed() {
        // Visiting with no home name targets the owner's Default, and Bob needs a visit level on
        // it.
        assertSays("[Bob] Failed because you are not allowed to visit the home Default of Alice", "Bob /home visit Alice");
        run("Alice at 3 3 3", "Alice /home move Default", "Alice /home allow to_visit Default Bob");
        assertEquals("[Bob] You teleported to the default home of Alice\n", run("Bob /home visit Alice"));
        assertEquals("Bob is at 3 3 3 in overworld\n", run("Bob where"));
    }

    @Test
    void backSwapsWithTheSpotLeftAndIsRefusedWhileOff() {
        run("Alice at 5 5 5", "Alice /home", "Alice /back");
        assertEquals("Alice is at 5 5 5 in overworld\n", run("Alice where"));
        // A second /back returns to 0 64 0, so /back swaps the current spot with the saved one.
        run("Alice /back");
        assertEquals("Alice is at 0 64 0 in overworld\n", run("Alice where"));
        // With back turned off, /back is refused and Alice stays where she is.
        run("Admin /homesconfig toggle_back");
        assertSays("[Alice] Failed because this server does not allow you to use the back command", "Alice /back");
        assertEquals("Alice is at 0 64 0 in overworld\n", run("Alice where"));
    }

    @Test
    void backAfterDeathReturnsToTheDeathSpot() {
        // Dying at 6 6 6 in the_nether saves that spot, and /back after respawning at 0 64 0
        // returns there.
        run("Alice at 6 6 6 the_nether", "Alice die", "Alice at 0 64 0", "Alice /back");
        assertEquals("Alice is at 6 6 6 in the_nether\n", run("Alice where"));
    }

    @Test
    void configCommandsAreForAdministratorsAndKeptInTheFile() throws IOException {
        // Bob is not an administrator, so every config subcommand is refused for him.
        for (String command : new String[] {"set_max_homes 9", "toggle_welcome", "toggle_back", "add_remove_admin Bob"}) {
            assertSays("[Bob] Failed because only an administrator can change the config", "Bob /homesconfig " + command);
        }
        run("Admin /homesconfig set_max_homes 9", "Admin /homesconfig toggle_welcome", "Admin /homesconfig toggle_back");
        // With the welcome turned off, a new player's join no longer shows the install message.
        assertFalse(run("join Dave").contains("installed"));
        String config = Files.readString(CONFIG);
        // The config file already holds the changes before any stop.
        assertTrue(config.contains("maxHomes=9") && config.contains("displayWelcome=false") && config.contains("canUseBack=false"), config);
    }

    @Test
    void addRemoveAdminAddsThenRemovesAName() {
        // Adding Bob makes the list "Admin Bob" and lets Bob change the config; the same command
        // again removes him.
        assertSays("administrators: Admin Bob", "Admin /homesconfig add_remove_admin Bob");
        assertSays("[Bob] Wrote the config file", "Bob /homesconfig toggle_welcome");
        assertSays("administrators: Admin\n", "Admin /homesconfig add_remove_admin Bob");
        assertSays("[Bob] Failed because only an administrator", "Bob /homesconfig toggle_welcome");
    }

    @Test
    void homesLevelsAndConfigAreSavedOnStopAndReadBack() throws IOException {
        // Stop saves the homes, levels and config, and the new ConsoleServer reads them back.
        run("Alice at 1 1 1", "Alice /home new base", "Alice /home allow to_visit base Bob", "Admin /homesconfig set_max_homes 4", "stop");
        server = new ConsoleServer();
        run("join Bob", "Bob /home visit Alice base");
        assertEquals("Bob is at 1 1 1 in overworld\n", run("Bob where"));
        // The limit read back is the 4 set before the stop, not the 3 written in start.
        assertEquals(4, TalraVan.playerMaxHomes);
        Files.delete(HOMES);
        // With the homes file deleted, 12001 ticks are expected to write it again, holding Alice's
        // base line with its fields split by tabs.
        run("tick 12001");
        assertTrue(Files.readString(HOMES).contains("base\tAlice"));
    }

    @Test
    void onlyAnAdministratorActsOnAnotherPlayersHomes() {
        run("Alice /home new base");
        assertSays("[Bob] Failed because only Alice or an administrator can make homes", "Bob /home new x Alice");
        assertSays("[Bob] Failed because only Alice or an administrator can rename", "Bob /home rename base y Alice");
        assertSays("[Bob] Failed because only Alice or an administrator can delete", "Bob /home delete base Alice");
        // Bob's move fails on permission level, not on ownership, because he holds no level on
        // Alice's Default.
        assertSays("Failed because you are not allowed to move", "Bob /home move Default Alice");
        assertEquals("[Alice] Homes of Alice: Default base \n", run("Alice /home list"));
    }

    @Test
    void aTakenNameIsRefusedOnNewAndRename() {
        run("Alice /home new base", "Alice /home new shed");
        assertSays("[Alice] Failed because Alice already has a home named base", "Alice /home new base");
        // Renaming to a taken name fails with the same message as making a new home with that
        // name.
        assertSays("[Alice] Failed because Alice already has a home named base", "Alice /home rename shed base");
    }
}
