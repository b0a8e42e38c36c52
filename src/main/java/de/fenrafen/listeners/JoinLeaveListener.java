/*
 * Replaces the join and quit messages with configurable templates when custom-messages is enabled,
 * and schedules a tab-name refresh for each joining player whatever that setting is. Each template
 * has {player} replaced with the player's name and & colour codes translated before being sent as
 * a text component.
 */
package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import net.kyori.adventure.text.Component;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinLeaveListener implements Listener {

    private final FenraFen plugin;

    public JoinLeaveListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    /**
     * HIGHEST priority lets this message take precedence over handlers at lower priorities that
     * also set a join message.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent event) {
        // Custom join message
        if (plugin.getConfigManager().isEnabled("custom-messages")) {
            String msg = plugin.getConfigManager().getJoinMessage()
                    .replace("{player}", event.getPlayer().getName());
            // For example, "&a[+] &e{player}" for a player named Tester becomes "§a[+] §eTester";
            // these legacy section codes are wrapped in a plain text component.
            event.joinMessage(Component.text(ChatColor.translateAlternateColorCodes('&', msg)));
        }
        // Refresh tab name after server fully loads the player
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // The task runs 5 ticks later, about a quarter second at 20 TPS, and the online check
            // covers a player who has already left by then.
            if (event.getPlayer().isOnline())
                plugin.getDataManager().refreshTabName(event.getPlayer());
        }, 5L);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onQuit(PlayerQuitEvent event) {
        if (plugin.getConfigManager().isEnabled("custom-messages")) {
            String msg = plugin.getConfigManager().getLeaveMessage()
                    .replace("{player}", event.getPlayer().getName());
            event.quitMessage(Component.text(ChatColor.translateAlternateColorCodes('&', msg)));
        }
    }
}
