/*
 * Handles /afk for players only: it rejects console senders, then players without the fenrafen.afk
 * permission, then use while the "afk" feature is off, and otherwise passes the player to
 * AFKManager.toggleAFK. Each path returns true, so Bukkit never prints the usage text.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /afk — toggles AFK mode for the issuer.
 */
public class AFKCommand implements CommandExecutor {

    private final FenraFen plugin;

    public AFKCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /afk.");
            return true;
        }
        if (!player.hasPermission("fenrafen.afk")) {
            player.sendMessage("§c[FenraFen] No permission.");
            return true;
        }
        if (!plugin.getConfigManager().isEnabled("afk")) {
            player.sendMessage("§c[FenraFen] AFK mode is currently disabled.");
            return true;
        }

        // The toggle and any messages about the new state are left entirely to AFKManager; this
        // method sends nothing on success.
        plugin.getAFKManager().toggleAFK(player);
        return true;
    }
}
