/*
 * Removes one of the player's homes by name and offers tab completion from the player's current
 * home names. Names are lowercased before lookup, so "/delhome Base" removes the home stored as
 * "base".
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /delhome <n> — deletes a named home.
 */
public class DelHomeCommand implements CommandExecutor, TabCompleter {

    private final FenraFen plugin;

    public DelHomeCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /delhome."); return true;
        }
        if (!player.hasPermission("fenrafen.home")) {
            player.sendMessage("§c[FenraFen] No permission."); return true;
        }
        // Only the first argument is used; any extra words are ignored.
        if (args.length == 0) {
            player.sendMessage("§cUsage: /delhome <n>");
            return true;
        }

        String name = args[0].toLowerCase();
        // deleteHome reports whether a home was removed, and that result picks between the success
        // message and the not-found message.
        if (plugin.getDataManager().deleteHome(player.getUniqueId(), name)) {
            player.sendMessage("§7[§bFenraFen§7] §aDeleted home §e" + name + "§a.");
        } else {
            player.sendMessage("§c[FenraFen] Home '§f" + name + "§c' not found.");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Suggests only for the first argument and only to players; every other case gets an empty
        // list.
        if (!(sender instanceof Player player) || args.length != 1) return List.of();
        // The keys are copied into a new list, so the removeIf below filters the copy and leaves
        // the DataManager's map unchanged. For example, homes base, barn and mine with input "BA"
        // become the prefix "ba" and leave base and barn.
        List<String> names = new ArrayList<>(plugin.getDataManager().getHomes(player.getUniqueId()).keySet());
        names.removeIf(n -> !n.startsWith(args[0].toLowerCase()));
        return names;
    }
}
