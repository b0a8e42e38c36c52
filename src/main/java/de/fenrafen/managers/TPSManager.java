/*
 * Shows the server's TPS once a second in the action bar of each online player who has not opted
 * out, while the "tps-display" config switch is on. The broadcast runs only between startTask and
 * stopTask, and getFormattedTPS returns the same colour-banded value as a legacy-coded string.
 */
package de.fenrafen.managers;

import de.fenrafen.FenraFen;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class TPSManager {

    private final FenraFen plugin;
    private BukkitTask task;

    public TPSManager(FenraFen plugin) {
        this.plugin = plugin;
    }

    public void startTask() {
        // The first run comes after 20 ticks, then it repeats every 20 ticks.
        task = Bukkit.getScheduler().runTaskTimer(plugin, this::sendTPS, 20L, 20L);
    }

    public void stopTask() {
        // Does nothing if the task was never started or is already cancelled.
        if (task != null && !task.isCancelled()) task.cancel();
    }

    private void sendTPS() {
        // This is checked on every run, so toggling the setting takes effect without restarting
        // the task.
        if (!plugin.getConfigManager().isEnabled("tps-display")) return;

        double tps = getTPS();
        Component bar = buildBar(tps);

        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!plugin.getDataManager().hasTpsOptOut(player.getUniqueId())) {
                player.sendActionBar(bar);
            }
        }
    }

    private Component buildBar(double tps) {
        TextColor color;
        // For example, 19.5 is green, 16.0 is yellow and 14.9 is red.
        if (tps >= 18) color = NamedTextColor.GREEN;
        else if (tps >= 15) color = NamedTextColor.YELLOW;
        else color = NamedTextColor.RED;

        // The cap affects only the text, so 20.3 shows as 20.0.
        String formatted = String.format("%.1f", Math.min(tps, 20.0));

        return Component.text("⚡ TPS: ", NamedTextColor.GRAY)
                .append(Component.text(formatted, color))
                .append(Component.text("/20.0", NamedTextColor.DARK_GRAY));
    }

    // 1-minute average; falls back to 20.0 if the server reports none
    public double getTPS() {
        double[] tpsArray = Bukkit.getServer().getTPS();
        return tpsArray.length > 0 ? tpsArray[0] : 20.0;
    }

    public String getFormattedTPS() {
        double tps = getTPS();
        // Uses the same bands as buildBar, written as legacy colour codes.
        String color = tps >= 18 ? "§a" : tps >= 15 ? "§e" : "§c";
        return color + String.format("%.1f", Math.min(tps, 20.0));
    }
}
