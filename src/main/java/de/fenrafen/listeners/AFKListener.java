package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Marks players AFK after afk.timeout-seconds without moving to another block, and takes them out
 * of AFK when they move.
 */
public class AFKListener implements Listener {

    private final FenraFen plugin;
    /**
     * Seconds each player has been idle, counted in server time and in memory only.
     */
    private final Map<UUID, Integer> idle = new HashMap<>();

    public AFKListener(FenraFen plugin) {
        this.plugin = plugin;
        // Every 20 ticks, about once a second.
        plugin.getServer().getScheduler().runTaskTimer(plugin, this::countIdle, 20L, 20L);
    }

    private void countIdle() {
        // A timeout of 0 or less turns automatic AFK off.
        int timeout = plugin.getConfigManager().getAFKTimeout();
        if (timeout <= 0) return;
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (plugin.getAFKManager().isAFK(player)) continue;
            if (idle.merge(player.getUniqueId(), 1, Integer::sum) >= timeout) {
                // Counting starts again, so leaving AFK with /afk gives the full timeout again.
                idle.remove(player.getUniqueId());
                plugin.getAFKManager().setAFK(player);
            }
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onMove(PlayerMoveEvent event) {
        // Turning the head or moving inside one block does not count.
        Location from = event.getFrom();
        Location to = event.getTo();
        if (from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY()
                && from.getBlockZ() == to.getBlockZ()) return;
        idle.remove(event.getPlayer().getUniqueId());
        plugin.getAFKManager().removeAFKOnMove(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        idle.remove(event.getPlayer().getUniqueId());
        plugin.getAFKManager().removeAFK(event.getPlayer(), false);
    }
}
