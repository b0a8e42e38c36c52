/*
 * When a player joins, hides every already vanished player from them unless they hold
 * fenrafen.vanish. VanishManager does the work.
 */
package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VanishListener implements Listener {

    private final FenraFen plugin;

    public VanishListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        plugin.getVanishManager().hideVanishedFrom(event.getPlayer());
    }
}
