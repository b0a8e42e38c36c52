/*
 * Toggles vanish for the issuing player only. It takes no target and checks no feature flag, only
 * that the sender is a player holding fenrafen.vanish. VanishManager keeps the state and hides or
 * shows the player.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /vanish — toggles vanish for the issuer. There is no feature flag for it.
 */
public class VanishCommand implements CommandExecutor {

    /**
     * Plugin handle used to reach the vanish manager.
     */
    private final FenraFen plugin;

    public VanishCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Vanish state is kept per player, so the console is turned away before the permission
        // check.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /vanish.");
            return true;
        }
        if (!player.hasPermission("fenrafen.vanish")) {
            player.sendMessage("§c[FenraFen] No permission.");
            return true;
        }

        // toggleVanish returns the state after the toggle: true means the player is now hidden.
        if (plugin.getVanishManager().toggleVanish(player)) {
            player.sendMessage("§7[§bFenraFen§7] §aYou are now vanished.");
        } else {
            player.sendMessage("§7[§bFenraFen§7] §aYou are visible again.");
        }
        return true;
    }
}
