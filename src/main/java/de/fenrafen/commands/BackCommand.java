/*
 * Teleports a player to the last death location stored in DataManager, after checking that the
 * sender is a player, holds fenrafen.back and the "back" feature is enabled. Each branch returns
 * true, so Bukkit's usage message never appears.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /back — teleport to last death location.
 */
public class BackCommand implements CommandExecutor {

    private final FenraFen plugin;

    public BackCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /back."); return true;
        }
        if (!player.hasPermission("fenrafen.back")) {
            player.sendMessage("§c[FenraFen] No permission."); return true;
        }
        if (!plugin.getConfigManager().isEnabled("back")) {
            player.sendMessage("§c[FenraFen] The /back feature is currently disabled."); return true;
        }

        // A null result means no location is stored for this UUID. That case stops here before
        // teleport could be called with null.
        Location last = plugin.getDataManager().getLastDeath(player.getUniqueId());
        if (last == null) {
            player.sendMessage("§c[FenraFen] No death location saved yet."); return true;
        }

        player.teleport(last);
        player.sendMessage("§7[§bFenraFen§7] §aTeleported to your last death location.");
        return true;
    }
}
