/*
 * Drives the whole plugin through the console-driven org.bukkit.Server: each test starts a server
 * that loads the plugin from plugin.yml, feeds it console lines such as join, tick, move or a
 * slash command, and checks the text that reaches System.out. freshState runs before every test
 * and wipes plugins/MLGRush, the static scoreboard map and the captured output, so no test sees
 * the files or boards of another. start, run and printed each empty the buffer, so every call
 * returns only its own output. Most tests begin with startSetUp, which builds the Castle map with
 * SETUP and then restarts so the plugin loads that map.
 */
package de.sytaza.mlgrush;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sytaza.mlgrush.util.ScoreboardUtil;
import de.sytaza.mlgrush.util.gameserver.GameState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of the plugin, played in the stand-in server as it loads the plugin from plugin.yml. */
class MLGRushTest {

    /**
     * The default prefix '&7[&bMLGRush&7]' from the generated config.yml, with & turned into § and
     * a space appended; a test that writes another prefix, such as '&6[Rush]', expects "§6[Rush] "
     * instead.
     */
    private static final String PREFIX = "§7[§bMLGRush§7] ";
    /** Map Castle: lobby at y 70, death height 50, spawns at x 10 (Rot) and -10 (Blau), set looking at yaw 90, pitch 30. */
    private static final String[] SETUP = {"join alice op", "alice /setup addMap Castle", "move alice 0 70 0", "alice /setup setLobby Castle",
            "move alice 0 50 0", "alice /setup setDeathHigh Castle", "move alice 10 64 0 90 30", "alice /setup setTeamSpawn Castle Rot",
            "alice /setup setBed1 Castle Rot", "move alice 11 64 0", "alice /setup setBed2 Castle Rot", "move alice -10 64 0",
            "alice /setup setTeamSpawn Castle Blau", "move alice -11 64 0", "alice /setup setBed1 Castle Blau", "move alice -12 64 0",
            "alice /setup setBed2 Castle Blau", "stop"};

    /**
     * Gets everything printed to System.out once freshState redirects it; printed() decodes and
     * empties it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The real standard output, kept so that restoreConsole can put it back after each test.
     */
    private final PrintStream console = System.out;
    /**
     * Replaced on every start(); the Server constructor also makes it the server that Bukkit's
     * static methods use.
     */
    private Server server;

    @BeforeEach
    void freshState() throws Exception {
        // Deleting the plugin folder makes each test begin as a first start, with no config.yml or
        // maps.yml.
        if (Files.exists(Paths.get("plugins", "MLGRush")))
            try (Stream<Path> files = Files.walk(Paths.get("plugins", "MLGRush"))) {
                // Reverse order puts children before their folder, so each folder is already empty
                // when File.delete reaches it, and delete does not remove a folder that still
                // holds files.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        // ScoreboardUtil keeps its boards in a static map that outlives the Server of an earlier
        // test, so the map is reached by reflection and cleared.
        Field boards = ScoreboardUtil.class.getDeclaredField("scoreboardPlayerHashMap");
        boards.setAccessible(true);
        ((Map<?, ?>) boards.get(null)).clear();
        // The stream flushes on each write and encodes as UTF-8, so § and umlauts come back
        // unchanged when printed() decodes with the same charset.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(console);
    }

    /**
     * Returns the output since the last reset and empties the buffer, so the next call sees only
     * newer lines.
     */
    private String printed() {
        String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    /**
     * Builds a new Server, loads the plugin from the plugin.yml on the test class path and enables
     * it, then returns the startup output. A second call after stop restarts the plugin with the
     * files written so far.
     */
    private String start() {
        out.reset();
        server = new Server();
        server.load(getClass().getClassLoader());
        server.enable();
        return printed();
    }

    /**
     * Plays the lines in order on the current server and returns only their output; once a line
     * stops the server, Server.line ignores the lines that follow.
     */
    private String run(String... lines) {
        out.reset();
        for (String line : lines)
            server.line(line);
        return printed();
    }

    /**
     * SETUP ends with stop, so the second start is a fresh server that reads the map written
     * during setup and starts as set up.
     */
    private String startSetUp() {
        start();
        run(SETUP);
        return start();
    }

    /** Alice (team1) and Bob (team2) in the game, after the lobby countdown. */
    private void play() {
        // tick 320 is 16 seconds at 20 ticks each: the countdown says 15 after the first 20 ticks
        // and reaches jetzt within the remaining 300.
        startSetUp();
        run("join alice", "join bob", "tick 320");
    }

    /**
     * Checks substrings only, so order and extra output do not matter; a failure message shows the
     * whole output.
     */
    private static void assertPrints(String printed, String... expected) {
        for (String text : expected)
            assertTrue(printed.contains(text), () -> "missing: " + text + "\nin:\n" + printed);
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get("plugins", "MLGRush", file)), StandardCharsets.UTF_8);
    }

    @Test
    void firstStartWritesTheConfigAndSaysNotSetUp() throws IOException {
        // With no map yet, the not-set-up warning comes first, then the cloud goes from OFFLINE,
        // with max players 2, to LOBBY.
        assertPrints(start(), PREFIX + "§cDas Plugin ist nicht eingerichtet!", "[cloud] state OFFLINE",
                "[cloud] update: state OFFLINE, max players 2, motd null", PREFIX + "§aDas Plugin wurde erfolgreich gestartet!", "[cloud] state LOBBY");
        assertPrints(read("config.yml"), "Scoreboard: true", "tsIp: ts.DeinServer.net", "prefix: '&7[&bMLGRush&7]'");
        // Even without a map, a joining player gets the warning and a sidebar with the default
        // tsIp from config.yml.
        assertPrints(run("join alice", "show alice"), PREFIX + "§cDieses Plugin ist nicht eingerichtet!", "| §b§lMLGRush", "|   §6ts.DeinServer.net");
    }

    @Test
    void startTakesTheConfigAndTheMap() throws IOException {
        start();
        run(SETUP);
        // The config is overwritten between SETUP's stop and the next start, so the new prefix,
        // tsIp and the three sidebar titles can only come from reading the file at startup.
        Files.write(Paths.get("plugins", "MLGRush", "config.yml"), ("Scoreboard: true\ntsIp: ts.example.net\nprefix: '&6[Rush]'\n"
                + "scoreboardDisplaynameLobby: '&aLobby'\nscoreboardDisplaynameIngame: '&aIngame'\nscoreboardDisplaynameEnding: '&aEnde'\n").getBytes(StandardCharsets.UTF_8));
        // The map name Castle is sent to the cloud as the motd.
        assertPrints(start(), "§6[Rush] §aDas Plugin ist vollständig eingerichtet!", "motd Castle", "[cloud] state LOBBY");
        // The sidebar title follows the game state: the lobby title now, the ingame title after
        // the countdown, the ending title once a player quits mid-game.
        assertPrints(run("join alice", "show alice"), "[alice] teleport to world 0.0 70.0 0.0", "| §aLobby", "|   §6ts.example.net");
        assertPrints(run("join bob", "tick 320", "show bob"), "| §aIngame");
        assertPrints(run("quit alice", "show bob"), "| §aEnde");
    }

    @Test
    void stopShowsTheBanner() {
        start();
        assertPrints(run("stop"), PREFIX + "§cDas Plugin wurde deaktiviert.");
    }

    @Test
    void setupWritesTheMapAndRefusesWrongInput() throws IOException {
        start();
        String printed = run(SETUP);
        // None of the SETUP commands may answer with a bare /setup line.
        assertFalse(printed.contains("[alice] /setup\n"), printed);
        // Spawns and beds are stored as whole block numbers (Rot X 10, Y 64) beside a decimal yaw,
        // the death height as a decimal (Y 50.0), and the bed keys in lower case (rot, blau).
        assertPrints(read("maps.yml"), "Maps:\n- Castle", "DeathHigh:\n  Castle:\n    Y: 50.0", "Rot:\n        X: 10\n        Y: 64\n        Z: 0\n        Yaw: 90.0",
                "rot:\n      X: 11", "blau:\n      X: -12");
        // The restart loads the saved map, so the duplicate and unknown-name checks below run
        // against it.
        start();
        assertPrints(run("join alice op", "join bob", "alice /setup"), "§8- §7/setup setBed2 <Map> <Blau, Rot>");
        assertPrints(run("alice /setup addMap Castle"), "§7Diese §eMap §7exestiert bereits!");
        assertPrints(run("alice /setup setLobby Nowhere"), "§7Diese §eMap §7wurde nicht gefunden!");
        assertPrints(run("alice /setup setTeamSpawn Castle Gelb"), "§7Dieses Team exestiert §cnicht");
        assertPrints(run("alice /setup setBed1 Castle"), "§7Dieses Team exestiert nicht!");
        // Bob joined without op, so the command is refused and Desert never reaches maps.yml.
        assertPrints(run("bob /setup addMap Desert"), "[bob] " + PREFIX + "§cDazu hast du keine Rechte!");
        assertFalse(read("maps.yml").contains("Desert"));
    }

    @Test
    void buildTogglesBuildMode() {
        start();
        run("join alice op", "join bob");
        // Whole-output equality: each toggle answers only its sender, with one line, and the
        // second call switches back.
        assertEquals("[alice] " + PREFIX + "§aDu kannst nun bauen!\n", run("alice /build"));
        assertEquals("[alice] " + PREFIX + "§cDu kannst nun nicht mehr bauen!\n", run("alice /build"));
        assertEquals("[bob] " + PREFIX + "§cDu darfst diesen Befehl nicht ausführen!\n", run("bob /build"));
    }

    @Test
    void joinResetsThePlayerAndTheSecondStartsTheCountdown() {
        startSetUp();
        // A join resets the player: lobby teleport, full health and food, the back item in slot 8,
        // and a sidebar with the cloud server id, MLGRush-1 by default.
        assertPrints(run("join alice", "show alice"), PREFIX + "§ealice §7hat das §eSpiel §7betreten! §8[§a1§7/§c2§8]", "[alice] teleport to world 0.0 70.0 0.0",
                "health 20.0, food 20", "slot 8: SLIME_BALL x1 \"§cZurück\"", "|   §aMLGRush-1", "|   §6ts.DeinServer.net");
        // One player alone starts no countdown, even after two seconds.
        assertFalse(run("tick 40").contains("beginnt"));
        // The second join makes 2/2, and one second later the countdown says 15.
        assertPrints(run("join bob", "tick 20"), "§8[§a2§7/§c2§8]", "§7Das §eSpiel §7beginnt in §a15 §7Sekunden§8!");
    }

    @Test
    void lobbyCountdownStartsTheGame() {
        startSetUp();
        String printed = run("join alice", "join bob", "tick 320");
        // The seconds checked are 15, 10 and 5 down to 2; 1 uses the singular Sekunde.
        for (int count : new int[]{15, 10, 5, 4, 3, 2})
            assertPrints(printed, "beginnt in §a" + count + " §7Sekunden§8!");
        // Team1 goes to the Rot spawn with its yaw 90 and pitch 30, team2 to Blau, and the cloud
        // state becomes INGAME.
        assertPrints(printed, "beginnt in §a1 §7Sekunde§8!", "[bob] sound LEVEL_UP", "§7Das §eSpiel §7beginnt §ajetzt§8!",
                "[alice] teleport to world 10.0 64.0 0.0 90.0 30.0", "[bob] teleport to world -10.0 64.0 0.0", "[cloud] state INGAME");
        assertEquals(GameState.INGAME, MLGRush.getPlugin().getGameState());
        // The kit is a knockback stick, a pickaxe and 16 red sandstone, and the sidebar shows 0 /
        // 0.
        assertPrints(run("show bob"), "slot 0: STICK x1 \"§6Knüppel\" {KNOCKBACK=1}", "slot 1: STONE_PICKAXE x1 \"§6Pickaxe\"",
                "slot 2: RED_SANDSTONE x16 \"§6Blöcke\"", "| §b§lMLGRush §8- §cIngame", "|   §e0 §8/ §c0");
    }

    @Test
    void leavingTheLobbyStopsTheCountdownAndLeavesTheTeam() {
        startSetUp();
        run("join alice", "join bob", "tick 40");
        // Leaving during the countdown stops it, and with one player left no later tick restarts
        // it.
        assertPrints(run("quit alice"), PREFIX + "§ealice §7hat das §eSpiel §7verlassen!", "§cDer Countdown wurde gestoppt.");
        assertFalse(run("tick 400").contains("beginnt"));
        // Alice left team1, so Carol takes it and goes to the Rot spawn.
        assertPrints(run("join carol", "tick 320"), "[carol] teleport to world 10.0 64.0 0.0", "[bob] teleport to world -10.0 64.0 0.0");
    }

    @Test
    void breakingTheOpponentsBedScoresAndThreePointsWin() {
        play();
        // Bob uses one block, so the refill after the bed break shows as x16 rather than x15.
        run("place bob RED_SANDSTONE -9 64 0");
        // Alice's own bed is at x 10 (setBed1 Rot), so breaking it is cancelled.
        assertPrints(run("break alice BED 10 64 0"), "[alice] " + PREFIX + "§6Du darfst dein eigenes Bett nicht abbauen!", "(cancelled)");
        // The Blau bed at -11 is the opponent's: alice scores and both players go back to their
        // spawns.
        assertPrints(run("break alice BED -11 64 0"), "[alice] " + PREFIX + "§7Du hast das §eBett §7deines Gegners zerstört!", "[alice] sound ANVIL_USE",
                "[bob] teleport to world -10.0 64.0 0.0", "[alice] teleport to world 10.0 64.0 0.0");
        // Each sidebar shows its own score first: alice 1 / 0, bob 0 / 1.
        assertPrints(run("show alice", "show bob"), "|   §e1 §8/ §c0", "|   §e0 §8/ §c1", "slot 2: RED_SANDSTONE x16");
        assertFalse(run("show bob").contains("x15"));
        run("place alice RED_SANDSTONE 9 64 0");
        // Bob breaks the Rot bed at 11 for his point, and alice's block is refilled too.
        assertPrints(run("break bob BED 11 64 0"), "[bob] title §a§l✔ / §6+1", "[bob] sound ANVIL_USE");
        assertPrints(run("show alice"), "|   §e1 §8/ §c1", "RED_SANDSTONE x16");
        // Bob cannot break his own Blau bed at -12, but alice can, taking her second point; at 2
        // the game still runs.
        assertPrints(run("break bob BED -12 64 0"), "§6Du darfst dein eigenes Bett nicht abbauen!");
        run("break alice BED -12 64 0");
        assertEquals(GameState.INGAME, MLGRush.getPlugin().getGameState());
        // The third point ends the game: winner title, lobby teleport and the ending sidebar.
        String printed = run("break alice BED -11 64 0", "show bob");
        assertPrints(printed, "[bob] teleport to world 0.0 70.0 0.0", "[bob] title §a§lGewinner ist§8... / alice", "| §b§lMLGRush §8- §9Ending",
                "|   §a§lalice");
        // No slot lines means bob's inventory is empty after the end.
        assertFalse(printed.contains("slot "));
        assertEquals(GameState.ENDING, MLGRush.getPlugin().getGameState());
        // One second into ENDING, the restart countdown says 15.
        assertPrints(run("tick 20"), "§7Das §eServer §7startet in §a15 §7Sekunden §7neu§8!");
    }

    @Test
    void leavingTheGameMakesTheOtherPlayerWin() {
        play();
        // A player leaving mid-game makes the remaining one the winner at once.
        assertPrints(run("quit bob", "show alice"), "§ebob §7hat das §eSpiel §7verlassen!", "[alice] title §a§lGewinner ist§8... / §ealice",
                "[alice] teleport to world 0.0 70.0 0.0", "|   §a§lalice");
        assertEquals(GameState.ENDING, MLGRush.getPlugin().getGameState());
        assertPrints(run("tick 20"), "startet in §a15 §7Sekunden");
    }

    @Test
    void theLastPlayerLeavingTheGameStopsTheServer() {
        startSetUp();
        run("join alice");
        // The state is forced to INGAME with one player, so her leaving empties the game and the
        // server stops by itself.
        MLGRush.getPlugin().setGameState(GameState.INGAME);
        assertPrints(run("quit alice"), "[broadcast] §cDer Server stoppt...", PREFIX + "§cDas Plugin wurde deaktiviert.");
    }

    @Test
    void endingCountdownStopsTheServer() {
        play();
        // Carol joins after the 16 seconds of restart countdown, when the server has already shut
        // down, so the line is ignored and nothing names her.
        String printed = run("quit bob", "tick 320", "join carol");
        for (int count : new int[]{15, 10, 5, 4, 3, 2})
            assertPrints(printed, "startet in §a" + count + " §7Sekunden §7neu§8!");
        assertPrints(printed, "startet in §a1 §7Sekunde §7neu§8!", PREFIX + "§cDer Server startet jetzt neu!", PREFIX + "§cDas Plugin wurde deaktiviert.");
        assertFalse(printed.contains("carol"));
    }

    @Test
    void fallingToTheDeathHeightRespawnsWithAFreshKit() {
        startSetUp();
        run("join alice", "join bob");
        // Falling below the death height in the lobby does nothing.
        assertFalse(run("move bob 0 40 0").contains("gestorben"));
        // Bob loses 5 health and one block first, so the respawn can be seen restoring both.
        run("tick 320", "hurt bob 5", "place bob RED_SANDSTONE -9 64 0");
        assertPrints(run("show bob"), "health 15.0", "RED_SANDSTONE x15");
        // y 50 equals the death height and counts as a death: broadcast, sound and spawn teleport.
        assertPrints(run("move bob -10 50 0"), "[broadcast] " + PREFIX + "§ebob §7ist gestorben.", "[bob] sound CHICKEN_EGG_POP",
                "[bob] teleport to world -10.0 64.0 0.0");
        assertPrints(run("show bob"), "health 20.0", "RED_SANDSTONE x16");
        // y 51 is above the death height of 50, so no death.
        assertFalse(run("move bob -10 51 0").contains("gestorben"));
    }

    @Test
    void redSandstoneVanishesAfterThreeSecondsAndOtherBlocksNeedBuildMode() {
        startSetUp();
        run("join alice op", "join bob");
        // In the lobby even red sandstone is cancelled for a player without build mode.
        assertPrints(run("place bob RED_SANDSTONE 0 64 5"), "(cancelled)");
        assertFalse(run("alice /build", "place alice STONE 0 64 6").contains("cancelled"));
        run("tick 320");
        // Ingame, red sandstone may be placed, while other blocks stay cancelled.
        assertFalse(run("place bob RED_SANDSTONE 0 64 5").contains("cancelled"));
        assertPrints(run("place bob STONE 0 64 7"), "(cancelled)");
        // The block placed after tick 320 is still there after 59 more ticks and is air at the
        // 60th, three seconds at 20 ticks; the cancelled stone at z 7 was never kept.
        run("tick 59");
        assertEquals(Material.RED_SANDSTONE, Bukkit.getWorld("world").getBlockAt(0, 64, 5).getType());
        run("tick 1");
        assertEquals(Material.AIR, Bukkit.getWorld("world").getBlockAt(0, 64, 5).getType());
        assertEquals(Material.AIR, Bukkit.getWorld("world").getBlockAt(0, 64, 7).getType());
    }

    @Test
    void protectionDependsOnStateAndBuildMode() {
        startSetUp();
        run("join alice op", "join bob");
        // In the lobby a normal player cannot drop, take damage, break blocks other than red
        // sandstone or click the inventory.
        assertPrints(run("drop bob 8"), "(cancelled)");
        assertPrints(run("hurt bob 1"), "(cancelled)");
        assertPrints(run("break bob STONE 0 64 5"), "(cancelled)");
        assertFalse(run("break bob RED_SANDSTONE 0 64 5").contains("cancelled"));
        assertPrints(run("click bob 0"), "(cancelled)");
        run("alice /build");
        // Build mode lifts all of these for alice, so the three lines print nothing.
        assertEquals("", run("drop alice 8", "break alice STONE 0 64 6", "click alice 0"));
        // The drop was not cancelled, so the slime ball in slot 8 is gone.
        assertFalse(run("show alice").contains("SLIME_BALL"));
        run("tick 320");
        // Ingame, damage and inventory clicks are allowed, but dropping still is not.
        assertEquals("", run("hurt bob 1", "click bob 0"));
        assertPrints(run("drop bob 0"), "(cancelled)");
        // Alice leaving ends the game, and in ENDING damage and clicks are blocked again.
        run("quit alice");
        assertPrints(run("hurt bob 1"), "(cancelled)");
        assertPrints(run("click bob 0"), "(cancelled)");
    }

    @Test
    void theBackItemSendsThePlayerToTheLobby() {
        startSetUp();
        run("join alice", "join bob", "tick 40");
        // Slot 0 is empty in the lobby, so using it does nothing.
        assertEquals("", run("use bob 0"));
        // The slime ball in slot 8 kicks bob, which counts as leaving and stops the countdown.
        assertPrints(run("use bob 8"), "[bob] kicked: " + PREFIX + "§7Du wirst zur §eLobby §7gesendet§8!", "§ebob §7hat das §eSpiel §7verlassen!",
                "§cDer Countdown wurde gestoppt.");
        assertFalse(run("tick 400").contains("beginnt"));
    }

    @Test
    void actionBarTranslatesTheText() {
        start();
        run("join alice");
        // Underscores become spaces and &a becomes §a before the text reaches the action bar.
        MLGRush.getPlugin().getPlayerUtil().sendActionBar(Bukkit.getOnlinePlayers().iterator().next(), "Runde_1_&agewonnen");
        assertEquals("[alice] action bar: Runde 1 §agewonnen\n", printed());
    }
}
