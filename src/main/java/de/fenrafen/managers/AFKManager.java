/*
 * Keeps an in-memory set of AFK players, moving each into spectator mode while marked and back
 * into survival when cleared, and announces both changes to the whole server. Marking a player is
 * refused while the afk feature is disabled, but clearing works either way, so players who are
 * already AFK can still leave it.
 */
package de.fenrafen.managers;

import de.fenrafen.FenraFen;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class AFKManager {

    private final FenraFen plugin;
    private final Set<UUID> afkPlayers = new HashSet<>();

    public AFKManager(FenraFen plugin) {
        this.plugin = plugin;
    }

    public boolean isAFK(Player player) {
        return afkPlayers.contains(player.getUniqueId());
    }

    public boolean toggleAFK(Player player) {
        if (isAFK(player)) {
            removeAFK(player, true);
            return false;
        } else {
            setAFK(player);
            // Rechecks the set rather than returning true, because setAFK does nothing while the
            // feature is disabled.
            return isAFK(player);
        }
    }

    public void setAFK(Player player) {
        if (!plugin.getConfigManager().isEnabled("afk")) return;
        afkPlayers.add(player.getUniqueId());
        player.setGameMode(GameMode.SPECTATOR);
        plugin.getServer().broadcastMessage("§7[AFK] §e" + player.getName() + " §7is now AFK.");
    }

    public void removeAFK(Player player, boolean sendMessage) {
        // Set.remove returns false for players who were not marked, so they are never forced into
        // survival.
        if (!afkPlayers.remove(player.getUniqueId())) return;
        // The mode before going AFK is not stored, so every cleared player lands in survival
        // whatever mode they had.
        player.setGameMode(GameMode.SURVIVAL);
        if (sendMessage) {
            plugin.getServer().broadcastMessage("§7[AFK] §e" + player.getName() + " §7is no longer AFK.");
        }
    }

    /** Called on player movement to auto-remove AFK */
    public void removeAFKOnMove(Player player) {
        if (isAFK(player)) {
            removeAFK(player, true);
        }
    }
}
