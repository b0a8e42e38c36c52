/*
 * Checks tree felling, sleep voting and AFK by what look prints.
 */
package de.fenrafen;

import org.junit.jupiter.api.Test;

/** Tree feller, sleep voting and AFK by moving, quitting and timeout. */
class WorldListenersTest extends ConsoleTest {

    /**
     * The diagonal log at 1 67 1 still counts as connected; the birch log three blocks off does
     * not.
     */
    private static final String[] TREE = {"join Steve", "setblock 0 65 0 OAK_LOG", "setblock 0 66 0 OAK_LOG",
            "setblock 1 67 1 OAK_LOG", "setblock 3 65 0 BIRCH_LOG", "Steve break 0 65 0", "look world"};

    @Test
    void treeFellerBreaksConnectedLogs() throws Exception {
        // Broken logs turn back to air and drop out of the changed map, so only the birch is left.
        has(run(TREE), "changed blocks {3 65 0=BIRCH_LOG}");
        config("features:\n  homes: true\n");
        // With a config naming only homes, the feller is off and only the broken log goes.
        has(run(TREE), "changed blocks {0 66 0=OAK_LOG, 1 67 1=OAK_LOG, 3 65 0=BIRCH_LOG}");
    }

    @Test
    void sleepVoteSkipsNightAtPercentage() throws Exception {
        String out = run("join Steve", "join Alex", "Steve sleep", "tick", "look world", "look Steve");
        has(out, "1/2 players sleeping (50% / 50% needed)", "The night was skipped by vote!",
                "world: time 1, storm false, thundering false", "sleeping false");
        out = run("join Steve", "join Alex", "join Bob", "Steve sleep", "tick", "look world");
        has(out, "1/3 players sleeping (33% / 50% needed)", "storm true");
        lacks(out, "skipped");
    }

    @Test
    void afkEndsOnMoveOrQuitAndStartsAfterTimeout() throws Exception {
        config("features:\n  afk: true\nafk:\n  timeout-seconds: 2\n");
        // Two seconds is 40 ticks, so AFK starts on the 40th; a step of under a block keeps it.
        String out = run("join Steve", "tick 39", "look Steve", "tick", "Steve move 0.9 65 0.9", "look Steve",
                "Steve move 3 65 0", "look Steve", "Steve /afk", "quit Steve");
        has(out, "0.5, SURVIVAL", "[broadcast] [AFK] Steve is now AFK.", "0.9, SPECTATOR", "[broadcast] [AFK] Steve is no longer AFK.",
                "0.0, SURVIVAL");
        lacks(out.substring(out.lastIndexOf("is now AFK")), "no longer");
    }
}
