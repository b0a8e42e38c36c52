/*
 * On every player death, stores the death location for /back, adds one to the stored death count
 * and refreshes the tab-list name, all through DataManager.
 */
package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Stores the death location for /back and counts deaths for the tab list.
 */
public class DeathListener implements Listener {

    private final FenraFen plugin;

    public DeathListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // The location is cloned before it is stored.
        plugin.getDataManager().setLastDeath(player.getUniqueId(), player.getLocation().clone());
        plugin.getDataManager().addDeath(player.getUniqueId());
        // Runs after addDeath so the tab name shows the new count; it does nothing while
        // death-counter is off.
        plugin.getDataManager().refreshTabName(player);
    }
}
