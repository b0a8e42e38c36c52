/*
 * Serves /home in two modes: with no argument it lists the player's home names, and with a name it
 * teleports to that home. Both modes need the fenrafen.home permission and the "homes" feature to
 * be enabled, and tab completion offers existing names filtered by prefix.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /home [n] — teleports to a named home, or lists all homes if no name given.
 */
public class HomeCommand implements CommandExecutor, TabCompleter {

    private final FenraFen plugin;

    public HomeCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /home."); return true;
        }
        if (!player.hasPermission("fenrafen.home")) {
            player.sendMessage("§c[FenraFen] No permission."); return true;
        }
        if (!plugin.getConfigManager().isEnabled("homes")) {
            player.sendMessage("§c[FenraFen] Homes are currently disabled."); return true;
        }

        // The map is fetched before the branch but is used only for listing; the teleport path
        // looks the name up separately through getHome.
        Map<String, Location> homes = plugin.getDataManager().getHomes(player.getUniqueId());

        // No name given → list homes
        if (args.length == 0) {
            if (homes.isEmpty()) {
                player.sendMessage("§7[§bFenraFen§7] §7You have no homes. Use §f/sethome <name>§7.");
            } else {
                // Names are joined with colour codes in between, so homes base and mine display as
                // base, mine, with each name highlighted. They appear in the map's key order.
                player.sendMessage("§7[§bFenraFen§7] §7Your homes: §e"
                        + String.join("§7, §e", homes.keySet()));
            }
            return true;
        }

        // The name is lowercased to match the lowercase names that SetHomeCommand stores.
        String name = args[0].toLowerCase();
        Location loc = plugin.getDataManager().getHome(player.getUniqueId(), name);
        if (loc == null) {
            player.sendMessage("§c[FenraFen] Home '§f" + name + "§c' not found.");
            return true;
        }

        player.teleport(loc);
        player.sendMessage("§7[§bFenraFen§7] §aTeleported to home §e" + name + "§a!");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player) || args.length != 1) return List.of();
        // The key set is copied before filtering so the stored homes map is not modified. The
        // match is a case-insensitive prefix, since the typed text is lowercased.
        List<String> names = new ArrayList<>(plugin.getDataManager().getHomes(player.getUniqueId()).keySet());
        names.removeIf(n -> !n.startsWith(args[0].toLowerCase()));
        return names;
    }
}
