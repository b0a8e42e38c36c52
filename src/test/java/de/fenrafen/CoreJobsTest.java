/*
 * Tests startup and shutdown, the feature panel, random teleport, sitting, AFK, the TPS action
 * bar, keep inventory and join/leave messages. Each test runs console scripts, then matches the
 * printed text and the written config.yml and data.yml. Runs within one test share the server
 * folder, so a later run sees files saved by an earlier one.
 */
package de.fenrafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Jobs whose code is all in the first commit: enable, panel, rtp, sit, afk, tps, keep inventory, messages. */
class CoreJobsTest extends ConsoleTest {

    @Test
    void enableWritesDefaultConfigAndDisableSavesData() throws Exception {
        String out = run("join Steve", "Steve /tps off");
        has(out, "[INFO] [FenraFen] FenraFen v1.0.0 enabled! 18 features active.", "[INFO] [FenraFen] FenraFen disabled.");
        // With no config.yml present, startup must write the bundled default exactly.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(file("config.yml")));
        has(Files.readString(file("data.yml")), "tps-opt-out: true");
    }

    @Test
    void panelShowsFeaturesAndToggles() throws Exception {
        // Steve clicks slots 15 (TPS Display), 4 and 53 (Close). Alex and the console then try
        // /gui without rights.
        String out = run("join Steve", "join Alex", "op Steve", "Steve /gui", "Steve click 15", "Steve click 4", "Steve click 53",
                "Alex /gui", "gui", "look Steve");
        // After the click, slot 15 shows RED_WOOL, and Alex's action bar is cleared to an empty
        // line.
        has(out, "11: LIME_WOOL \"Random Teleport\" Allows /rtp command | Radius: 5000 blocks",
                "34: LIME_WOOL \"Sleep Voting\" Auto night-skip on vote | Threshold: 50%", "20: COMPASS \"RTP Radius\"",
                "21: WHITE_BED", "38: ORANGE_BED", "53: BARRIER \"Close\"",
                "[Steve] [FenraFen] tps-display is now DISABLED.", "[Alex action bar] \n",
                "15: RED_WOOL \"TPS Display\"", "[Steve] closes the inventory", "inventory [], open inventory none",
                "[Alex] [FenraFen] You don't have permission to use this command.", "[Console] Only players can open the GUI.");
        // Expects exactly two "opens " lines; a split gives one more part than there are matches.
        assertEquals(2, out.split("opens ").length - 1);
        // The toggle must be persisted to config.yml.
        has(Files.readString(file("config.yml")), "tps-display: false");
    }

    @Test
    void rtpLandsOnSafeBlockWithinRadius() throws Exception {
        String out = run("join Steve", "Steve /rtp", "tick", "look Steve");
        Matcher m = Pattern.compile("Teleported to (-?\\d+), 65, (-?\\d+)!").matcher(out);
        assertTrue(m.find(), out);
        double dist = Math.hypot(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        // The upper bound is one block above the 5000 radius shown in the panel.
        assertTrue(dist >= 199 && dist <= 5001, out);
        // The player lands on the block centre, so a reported x of 12 reads 12.5 in look.
        has(out, String.format("Steve at world %.1f 65.0 %.1f", Integer.parseInt(m.group(1)) + 0.5, Integer.parseInt(m.group(2)) + 0.5));
    }

    @Test
    void rtpGivesUpAfterSafeChecksAndSetRadiusRules() throws Exception {
        // With safe-checks at 0, the teleport is expected to give up.
        config("features:\n  rtp: true\nrtp:\n  safe-checks: 0\n");
        String out = run("join Steve", "Steve /rtp", "tick", "rtp setradius 300", "rtp setradius 99", "rtp setradius x",
                "Steve /rtp setradius 400");
        // 300 is accepted, 99 falls below the minimum of 100, x does not parse, and Steve is not
        // opped here.
        has(out, "Could not find a safe location", "[Console] [FenraFen] RTP radius set to 300 blocks.",
                "[Console] Radius must be at least 100.", "[Console] Usage: /rtp setradius <number>", "[Steve] [FenraFen] No permission.");
        // An accepted radius is saved to config.yml.
        has(Files.readString(file("config.yml")), "radius: 300");
    }

    @Test
    void sitOnStandAndStandUp() throws Exception {
        String out = run("join Steve", "Steve /sit", "look Steve", "look world", "Steve /sit", "look world",
                "Steve /sit", "Steve sneak", "look Steve", "look world");
        // The stand sits at y 63.8, below the player's 65, without gravity, and carries Steve.
        has(out, "Sitting down.", "riding Armor Stand", "entities [Armor Stand at world 0.5 63.8 0.5 no-gravity invulnerable riders [Steve]",
                "You stood up.", "riding nothing");
        // The world must be empty twice: once after standing up with a second /sit, and once after
        // sneaking.
        assertEquals(2, out.split("entities \\[]").length - 1);
    }

    @Test
    void afkTogglesSpectatorAndIsRefusedWhenOff() throws Exception {
        String out = run("join Steve", "Steve /afk", "look Steve", "Steve /afk", "look Steve");
        // AFK switches to SPECTATOR, and leaving it restores SURVIVAL at the same spot.
        has(out, "[broadcast] [AFK] Steve is now AFK.", "SPECTATOR", "[broadcast] [AFK] Steve is no longer AFK.", "0.5, SURVIVAL");
        // Only homes is enabled, so AFK is off for the next run.
        config("features:\n  homes: true\n");
        has(run("join Steve", "Steve /afk"), "[Steve] [FenraFen] AFK mode is currently disabled.");
    }

    @Test
    void tpsActionBarEachSecondUnlessOptedOut() throws Exception {
        String out = run("join Steve", "join Alex", "Alex /tps off", "tick 40", "tps", "Steve /tps");
        // 40 ticks is two seconds, so exactly two TPS lines are expected for Steve.
        assertEquals(2, out.split("\\[Steve action bar] ⚡ TPS: 20.0/20.0").length - 1, out);
        lacks(out, "[Alex action bar] ⚡");
        has(out, "[Console] Current TPS: 20.0/20.0", "[Steve] [FenraFen] Current TPS: 20.0/20.0");
        // Alex's opt-out, saved to data.yml by the run above, keeps his action bar empty in this
        // new run.
        lacks(run("join Alex", "tick 20"), "[Alex action bar]");
    }

    @Test
    void keepInventoryCostsTenPercentDurability() throws Exception {
        String out = run("join Steve", "give Steve DIAMOND_PICKAXE", "give Steve IRON_SWORD 240", "give Steve DIAMOND",
                "Steve die", "look Steve");
        // Each tool loses a tenth of its durability: the pickaxe gets 157 damage, a tenth of 1561
        // rounded up. The sword, already at 240 of 250, stops at 249 instead of breaking.
        has(out, "inventory [0: DIAMOND_PICKAXE damage 157, 1: IRON_SWORD damage 249, 2: DIAMOND]");
        // Nothing drops while keep inventory is on.
        lacks(out, "dropped");
        config("features:\n  homes: true\n");
        // With keep inventory off, the diamond drops and the inventory empties.
        has(run("join Steve", "give Steve DIAMOND", "Steve die", "look Steve"), "Steve dropped [DIAMOND]", "inventory []");
    }

    @Test
    void joinAndLeaveMessagesFromConfig() throws Exception {
        config("features:\n  custom-messages: true\nmessages:\n  join: '&6Hi {player}'\n");
        // The configured join text replaces the default, with {player} filled in. Leave was not
        // configured, so it keeps its default.
        has(run("join Steve", "quit Steve"), "[broadcast] Hi Steve\n", "[broadcast] [-] Steve left the server.");
    }
}
