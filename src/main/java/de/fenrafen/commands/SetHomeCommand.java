/*
 * Saves the player's current location under a lowercased home name, enforcing ConfigManager's
 * maximum only when the name is new. It reports the saved block coordinates, or a failure if
 * DataManager rejects the save, and tab-completes existing names so a home can be overwritten.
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
 * /sethome <n> — saves the current location as a named home.
 */
public class SetHomeCommand implements CommandExecutor, TabCompleter {

    private final FenraFen plugin;

    public SetHomeCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /sethome."); return true;
        }
        if (!player.hasPermission("fenrafen.home")) {
            player.sendMessage("§c[FenraFen] No permission."); return true;
        }
        if (!plugin.getConfigManager().isEnabled("homes")) {
            player.sendMessage("§c[FenraFen] Homes are currently disabled."); return true;
        }
        if (args.length == 0) {
            player.sendMessage("§cUsage: /sethome <n>");
            return true;
        }

        String name = args[0].toLowerCase();
        int max = plugin.getConfigManager().getMaxHomes();
        Map<String, Location> homes = plugin.getDataManager().getHomes(player.getUniqueId());

        // Overwrite allowed; adding a new home checked against max
        if (!homes.containsKey(name) && homes.size() >= max) {
            player.sendMessage("§c[FenraFen] You have reached the maximum of §f"
                    + max + " §chomes.");
            return true;
        }

        // Read before setHome, because once the save has run the name exists and this would always
        // be true.
        boolean overwrite = homes.containsKey(name);
        // A clone is passed, so the stored home is a separate Location object from the one read
        // here.
        boolean success = plugin.getDataManager().setHome(player.getUniqueId(), name, player.getLocation().clone());

        if (success) {
            player.sendMessage("§7[§bFenraFen§7] §a" + (overwrite ? "Updated" : "Set")
                    + " home §e" + name + " §aat §e"
                    + player.getLocation().getBlockX() + "§7, §e"
                    + player.getLocation().getBlockY() + "§7, §e"
                    + player.getLocation().getBlockZ() + "§a.");
        } else {
            player.sendMessage("§c[FenraFen] Could not set home.");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player) || args.length != 1) return List.of();
        // Filters a copied list of the player's home names by the lowercased prefix of the first
        // argument; other argument positions get nothing.
        List<String> names = new ArrayList<>(plugin.getDataManager().getHomes(player.getUniqueId()).keySet());
        names.removeIf(n -> !n.startsWith(args[0].toLowerCase()));
        return names;
    }
}
