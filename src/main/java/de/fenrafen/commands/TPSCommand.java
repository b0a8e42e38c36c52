/*
 * Handles the /tps command by reading the current tick rate from the plugin's TPS manager and
 * letting players switch their own TPS display on or off through an opt-out flag in the data
 * manager. Console and other non-player senders get the plain reading without any permission
 * check, while players need the fenrafen.tps permission. Tab completion offers on and off for the
 * first argument only.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TPSCommand implements CommandExecutor, TabCompleter {

    private final FenraFen plugin;

    public TPSCommand(FenraFen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders have no UUID to store an opt-out under, so they can only ask for the
        // reading.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§7Current TPS: " + plugin.getTPSManager().getFormattedTPS() + "§7/20.0");
            return true;
        }

        if (!player.hasPermission("fenrafen.tps")) {
            player.sendMessage("§c[FenraFen] No permission.");
            return true;
        }

        if (args.length == 0) {
            player.sendMessage("§7[§bFenraFen§7] Current TPS: " + plugin.getTPSManager().getFormattedTPS() + "§7/20.0");
            return true;
        }

        // Lowercasing lets "ON" or "Off" match, and any other first argument falls through to the
        // usage message.
        switch (args[0].toLowerCase()) {
            case "on" -> {
                plugin.getDataManager().setTpsOptOut(player.getUniqueId(), false);
                player.sendMessage("§7[§bFenraFen§7] §aTPS display §aON.");
            }
            case "off" -> {
                // Turning the display off stores an opt-out of true, so "on" and "off" are
                // inverted relative to the stored flag.
                plugin.getDataManager().setTpsOptOut(player.getUniqueId(), true);
                player.sendMessage("§7[§bFenraFen§7] §cTPS display §cOFF.");
                // Clear action bar
                player.sendActionBar(Component.empty());
            }
            default -> player.sendMessage("§cUsage: /tps [on|off]");
        }
        // Returns true on every path so Bukkit never prints the command's usage text from the
        // plugin description itself.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 1) return Arrays.asList("on", "off");
        return List.of();
    }
}
