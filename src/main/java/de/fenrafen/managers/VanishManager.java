package de.fenrafen.managers;

import de.fenrafen.FenraFen;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Hides vanished players from everyone without the fenrafen.vanish permission.
 */
public class VanishManager {

    private final FenraFen plugin;
    /**
     * Holds the UUIDs of vanished players, in memory only.
     */
    private final Set<UUID> vanished = new HashSet<>();

    public VanishManager(FenraFen plugin) {
        this.plugin = plugin;
    }

    public boolean isVanished(Player player) {
        return vanished.contains(player.getUniqueId());
    }

    /** Returns the new state: true means the player is now vanished. */
    public boolean toggleVanish(Player player) {
        if (vanished.remove(player.getUniqueId())) {
            for (Player viewer : Bukkit.getOnlinePlayers()) viewer.showPlayer(plugin, player);
            return false;
        }
        vanished.add(player.getUniqueId());
        for (Player viewer : Bukkit.getOnlinePlayers()) {
            if (!viewer.hasPermission("fenrafen.vanish")) viewer.hidePlayer(plugin, player);
        }
        return true;
    }

    /** Called on join, so a new viewer does not see players who vanished earlier. */
    public void hideVanishedFrom(Player viewer) {
        if (viewer.hasPermission("fenrafen.vanish")) return;
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (isVanished(player)) viewer.hidePlayer(plugin, player);
        }
    }

    public void unvanishAll() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!isVanished(player)) continue;
            for (Player viewer : Bukkit.getOnlinePlayers()) viewer.showPlayer(plugin, player);
        }
        vanished.clear();
    }
}
