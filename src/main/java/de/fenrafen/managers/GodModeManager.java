package de.fenrafen.managers;

import de.fenrafen.FenraFen;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public class GodModeManager {

    private final FenraFen plugin;
    /**
     * Holds the UUIDs of players in god mode, in memory only.
     */
    private final Set<UUID> gods = new HashSet<>();

    public GodModeManager(FenraFen plugin) {
        this.plugin = plugin;
    }

    public boolean isGod(Player player) {
        return gods.contains(player.getUniqueId());
    }

    /** Returns the new state: true means the player is now in god mode. */
    public boolean toggleGod(Player player) {
        if (gods.remove(player.getUniqueId())) return false;
        gods.add(player.getUniqueId());
        return true;
    }
}
