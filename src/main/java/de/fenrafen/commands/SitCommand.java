/*
 * Lets a player toggle sitting after checking the fenrafen.sit permission and the "sit" feature
 * flag. The state change is done by the SitListener registered in FenraFen, reached through
 * getSitListener.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /sit — toggles sitting.
 * Delegates the toggle to SitListener.
 */
public class SitCommand implements CommandExecutor {

    private final FenraFen plugin;

    public SitCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /sit.");
            return true;
        }
        if (!player.hasPermission("fenrafen.sit")) {
            player.sendMessage("§c[FenraFen] No permission.");
            return true;
        }
        if (!plugin.getConfigManager().isEnabled("sit")) {
            player.sendMessage("§c[FenraFen] The sit feature is currently disabled.");
            return true;
        }

        // toggleSit returns the state after the toggle: true means the player is now sitting,
        // false means they stood up.
        boolean nowSitting = plugin.getSitListener().toggleSit(player);
        // Only the stand-up case sends a message here; nothing is sent from this method when the
        // player sits down.
        if (!nowSitting) {
            // After toggling off, confirm
            player.sendMessage("§7[FenraFen] §cYou stood up.");
        }
        return true;
    }
}
