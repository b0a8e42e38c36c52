/*
 * Tests the admin commands by running scripted console lines through ConsoleTest and searching the
 * printed output for expected fragments.
 */
package de.fenrafen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** /heal, /feed, /fly, /ping, /speed, /repair, /god and /vanish. */
class AdminCommandsTest extends ConsoleTest {

    @Test
    void healFeedFlyPingSpeedOnSelfOrNamedPlayer() throws Exception {
        String out = run("join Steve", "join Alex 42", "op Steve", "Alex hurt 5", "Alex hunger 3", "Steve /heal Alex",
                "Steve /feed Alex", "Steve /fly", "Steve /ping Alex", "Steve /speed 5", "Steve tab /heal A", "Steve tab /speed 5 S",
                "look Alex", "look Steve", "Steve /fly", "look Steve");
        // Steve was never fed, so his saturation stays at 5.0; /speed 5 while not flying sets walk
        // speed 5 / 10 = 0.5. The second /fly turns allow-flight off again.
        has(out, "Alex at world 0.5 65.0 0.5, SURVIVAL, health 20.0, food 20, saturation 20.0", "42 ms",
                "Steve at world 0.5 65.0 0.5, SURVIVAL, health 20.0, food 20, saturation 5.0, allow-flight true, flying false, walk speed 0.5",
                "[Steve tab] [Alex]", "[Steve tab] [Steve]", "allow-flight false");
    }

    @Test
    void repairHandOrAll() throws Exception {
        String out = run("join Steve", "op Steve", "Steve /repair", "give Steve DIAMOND_PICKAXE 100", "give Steve IRON_SWORD 9",
                "Steve /repair", "look Steve", "Steve /repair all", "look Steve");
        // The first /repair runs before any item is given. The second fixes only the main-hand
        // pickaxe in slot 0, so the sword keeps damage 9 until /repair all.
        has(out, "Nothing to repair.", "Repaired 1 item(s).", "[0: DIAMOND_PICKAXE, 1: IRON_SWORD damage 9]",
                "[0: DIAMOND_PICKAXE, 1: IRON_SWORD]");
    }

    @Test
    void errorPaths() throws Exception {
        String out = run("join Steve", "op Steve", "join Alex", "Steve /heal Bob", "Steve /speed 11", "Steve /speed x",
                "heal", "feed Steve", "Alex /fly", "Steve /god Alex");
        // The bare lines run as the console. heal has no name and no player to fall back to, while
        // feed Steve names a target.
        has(out, "[Steve] [FenraFen] Player not found.", "[Steve] Usage: /speed <1-10> [player]", "[Console] Only players can use /heal.",
                "[Console] [FenraFen] Fed Steve.", "[Alex] [FenraFen] No permission.", "[Steve] [FenraFen] God mode");
        // Only heal is listed, so god-mode and repair are off in the next run.
        config("features:\n  heal: true\n");
        // The wording differs: TargetCommand uses the typed label, while RepairCommand prints
        // fixed text.
        has(run("join Steve", "op Steve", "Steve /god", "Steve /repair"), "[Steve] [FenraFen] /god is currently disabled.",
                "The /repair feature is currently disabled.");
    }

    @Test
    void godModeCancelsDamageAndHunger() throws Exception {
        String out = run("join Steve", "op Steve", "Steve /god", "Steve hurt 5", "Steve hunger 2", "look Steve",
                "Steve /god", "Steve hurt 5", "Steve hunger 2", "look Steve");
        // With god mode on, hurt 5 and hunger 2 leave health 20 and food 20. Once it is off, they
        // drop to 15.0 and 2.
        has(out, "health 20.0, food 20", "health 15.0, food 2");
    }

    @Test
    void vanishHidesFromPlayersWithoutPermission() throws Exception {
        // Alex joins before the vanish and Bob after it, which covers both the toggle path and the
        // join path. Opped Ann is expected to still see Steve.
        String out = run("join Steve", "join Ann", "op Steve", "op Ann", "join Alex", "Steve /vanish", "join Bob",
                "look Alex", "look Bob", "look Ann", "Steve /vanish", "look Alex", "Steve /vanish", "Alex /vanish");
        has(out, "Alex at", "can't see [Steve]", "Ann at world 0.5 65.0 0.5", "You are visible again.", "[Alex] [FenraFen] No permission.");
        // Splitting into three parts means exactly two "can't see [Steve]" lines, one each from
        // Alex and Bob before the unvanish.
        assertTrue(out.contains("Bob at") && out.split("can't see \\[Steve]").length == 3, out);
        // Steve vanished again before the run ended, so this checks that he is shown once the
        // server has stopped.
        assertTrue(Bukkit.getPlayerExact("Alex").canSee(Bukkit.getPlayerExact("Steve")), "shown again after stop");
    }
}
