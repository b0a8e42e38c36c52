/*
 * Reads and writes plugin settings in the plugin's config: an on/off switch per feature under
 * "features.", plus numeric and message settings that fall back to built-in defaults. Each setter
 * saves the file immediately, so changes persist without a separate save call. ALL_FEATURES fixes
 * which keys the feature count looks at.
 */
package de.fenrafen.managers;

import de.fenrafen.FenraFen;

import java.util.Arrays;
import java.util.List;

public class ConfigManager {

    private final FenraFen plugin;

    /**
     * These eighteen keys are the same ones used in GUIManager's slot table.
     */
    public static final List<String> ALL_FEATURES = Arrays.asList(
            "keep-inventory", "rtp", "sit", "tree-feller", "afk",
            "tps-display", "homes", "death-counter", "back", "heal",
            "feed", "fly", "ping", "sleep-voting", "custom-messages",
            "god-mode", "speed", "repair"
    );

    public ConfigManager(FenraFen plugin) {
        this.plugin = plugin;
    }

    public boolean isEnabled(String feature) {
        // A missing or non-boolean entry reads as false, so any feature absent from the config is
        // treated as disabled.
        return plugin.getConfig().getBoolean("features." + feature, false);
    }

    public void setEnabled(String feature, boolean value) {
        plugin.getConfig().set("features." + feature, value);
        plugin.saveConfig();
    }

    /** Toggle a feature and save the config */
    public void toggle(String feature) {
        // Because the value is read before being written, an unknown key is created as true on its
        // first toggle.
        setEnabled(feature, !isEnabled(feature));
    }

    public int getEnabledFeatureCount() {
        // Only keys in ALL_FEATURES are counted; switches stored in the config under other names
        // are ignored.
        return (int) ALL_FEATURES.stream().filter(this::isEnabled).count();
    }

    public int getRTPRadius() {
        return plugin.getConfig().getInt("rtp.radius", 5000);
    }

    public void setRTPRadius(int radius) {
        plugin.getConfig().set("rtp.radius", radius);
        plugin.saveConfig();
    }

    public int getRTPMinRadius() {
        return plugin.getConfig().getInt("rtp.min-radius", 200);
    }

    public int getRTPSafeChecks() {
        return plugin.getConfig().getInt("rtp.safe-checks", 15);
    }

    public int getMaxHomes() {
        return plugin.getConfig().getInt("homes.max-homes", 3);
    }

    public int getSleepPercentage() {
        return plugin.getConfig().getInt("sleep-voting.percentage", 50);
    }

    public String getJoinMessage() {
        return plugin.getConfig().getString("messages.join", "&a[+] &e{player} &7joined the server.");
    }

    public String getLeaveMessage() {
        return plugin.getConfig().getString("messages.leave", "&c[-] &e{player} &7left the server.");
    }

    public int getAFKTimeout() {
        return plugin.getConfig().getInt("afk.timeout-seconds", 0);
    }
}
