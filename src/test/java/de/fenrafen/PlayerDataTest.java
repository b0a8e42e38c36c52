/*
 * Runs console scripts and checks the output for homes, /back and the death counter; in each test,
 * the second run finds the homes and deaths left by the first.
 */
package de.fenrafen;

import org.junit.jupiter.api.Test;

/** Homes, /back and the death counter, kept by DataManager. */
class PlayerDataTest extends ConsoleTest {

    @Test
    void homesSetListTeleportDeleteAndKeep() throws Exception {
        // Base is stored as base, the fourth name is refused once three homes exist, and setting
        // base again only updates it.
        String out = run("join Steve", "Steve /sethome Base", "Steve /sethome mine", "Steve /sethome b2", "Steve /sethome four",
                "Steve /sethome base", "Steve move 9 65 9", "Steve /home", "Steve tab /home b", "Steve /home BASE", "look Steve",
                "Steve /delhome mine", "Steve /delhome mine");
        // The home was set at the join spot, so /home BASE brings Steve back to 0.5, 65, 0.5.
        has(out, "Set home base at 0, 65, 0.", "You have reached the maximum of 3 homes.", "Updated home base",
                "Your homes: base, mine, b2", "[Steve tab] [base, b2]", "Teleported to home base!", "Steve at world 0.5 65.0 0.5",
                "Deleted home mine.", "Home 'mine' not found.");
        has(run("join Steve", "Steve /home", "Steve tab /sethome ", "Steve tab /delhome x"),
                "Your homes: base, b2", "[Steve tab] [base, b2]", "[Steve tab] []");
    }

    @Test
    void backGoesToLastDeath() throws Exception {
        String out = run("join Steve", "Steve /back", "Steve move 10 65 -3", "Steve die", "look Steve", "Steve /back", "look Steve");
        // /back keeps the exact death spot, 10.0 and -3.0, rather than a block centre as /home
        // gives.
        has(out, "No death location saved yet.", "Steve at world 0.5 65.0 0.5", "Teleported to your last death location.",
                "Steve at world 10.0 65.0 -3.0");
    }

    @Test
    void deathCounterInTabNameAndPanelToggle() throws Exception {
        String out = run("join Steve", "op Steve", "tick 5", "look Steve", "Steve die", "Steve die", "look Steve",
                "Steve /gui", "Steve click 28", "look Steve", "Steve click 28", "look Steve");
        // Turning the counter off leaves the plain name, so the list name ends at Steve.
        has(out, "list name Steve [☠ 0]", "list name Steve [☠ 2]", "death-counter is now DISABLED", "list name Steve, ",
                "death-counter is now ENABLED");
        has(run("join Steve", "tick 5", "look Steve"), "list name Steve [☠ 2]");
    }
}
