/*
 * Opens the admin panel through GUIManager for players holding fenrafen.admin. Unlike the other
 * commands here, it has no feature toggle check.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /gui — opens the admin control panel.
 * Requires permission: fenrafen.admin
 */
public class GUICommand implements CommandExecutor {

    private final FenraFen plugin;

    public GUICommand(FenraFen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can open the GUI.");
            return true;
        }

        if (!player.hasPermission("fenrafen.admin")) {
            player.sendMessage("§c[FenraFen] You don't have permission to use this command.");
            return true;
        }

        // Delegate to the GUIManager
        plugin.getGUIManager().openGUI(player);
        return true;
    }
}
