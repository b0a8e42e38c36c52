/*
 * Makes players flagged by the god mode manager immune to damage and hunger while the god-mode
 * feature is enabled. With the feature off, the per-player flag is kept but has no effect. Both
 * handlers skip events that are already cancelled.
 */
package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class GodModeListener implements Listener {

    private final FenraFen plugin;

    public GodModeListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    /**
     * HIGH priority runs after the LOW and NORMAL handlers, so the cancellation here is applied
     * after their decisions.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onDamage(EntityDamageEvent event) {
        if (!plugin.getConfigManager().isEnabled("god-mode")) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (plugin.getGodModeManager().isGod(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onHunger(FoodLevelChangeEvent event) {
        if (!plugin.getConfigManager().isEnabled("god-mode")) return;
        if (!(event.getEntity() instanceof Player player)) return;
        // Cancelling blocks every food level change, so eating doesn't raise the bar for a
        // god-mode player either.
        if (plugin.getGodModeManager().isGod(player)) {
            event.setCancelled(true);
        }
    }
}
