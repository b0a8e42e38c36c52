/*
 * Reacts to clicks in the admin panel built by the GUI manager, recognising it only by its exact
 * title and cancelling every click inside it so no item can be taken or moved. A click on slot 53
 * closes the panel. A click on a feature slot toggles that feature through the config manager,
 * announces the new state, runs any follow-up work for that feature and then reopens the panel so
 * the wool colours and lore show the change.
 */
package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GUIListener implements Listener {

    private final FenraFen plugin;

    public GUIListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (event.getView().getTitle() == null) return;

        // Check if this is our GUI
        if (!plugin.getGUIManager().isGUITitle(
                event.getView().getTitle())) return;

        // Cancelled before the empty-slot and slot checks so that clicks on empty, border or info
        // slots also can't move items.
        event.setCancelled(true);

        if (event.getCurrentItem() == null) return;

        // The raw slot numbers the whole view, so 0 to 53 are the panel and higher values are the
        // player's own inventory, which getFeatureForSlot never matches.
        int slot = event.getRawSlot();

        // Close button
        if (slot == 53) {
            player.closeInventory();
            return;
        }

        String feature = plugin.getGUIManager().getFeatureForSlot(slot);
        if (feature == null) return;

        // toggle saves the config straight away and isEnabled reads the value back, so the message
        // reports what was actually stored.
        plugin.getConfigManager().toggle(feature);
        boolean now = plugin.getConfigManager().isEnabled(feature);

        player.sendMessage("§7[§bFenraFen§7] §e" + feature + " §7is now " +
                (now ? "§aENABLED" : "§cDISABLED") + "§7.");

        // Side effects
        handleSideEffect(feature, now);

        // Refresh the GUI
        plugin.getGUIManager().openGUI(player);
    }

    /**
     * Only two features need work beyond the config flag: death-counter rewrites or resets every
     * tab name, and disabling tps-display blanks every online player's action bar; any other key
     * does nothing here.
     */
    private void handleSideEffect(String feature, boolean enabled) {
        switch (feature) {
            case "death-counter" -> {
                if (enabled) plugin.getDataManager().refreshAllTabNames();
                else plugin.getDataManager().resetAllTabNames();
            }
            case "tps-display" -> {
                if (!enabled) {
                    // Clear action bars
                    for (Player p : plugin.getServer().getOnlinePlayers()) {
                        p.sendActionBar(Component.empty());
                    }
                }
            }
        }
    }
}
