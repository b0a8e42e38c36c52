package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Base of the commands with an optional [player] argument. Checks the permission, then the
 * feature flag, then finds the target: the named online player, or the sender when the argument
 * is missing. Only the player argument is tab-completed.
 */
abstract class TargetCommand implements CommandExecutor, TabCompleter {

    protected final FenraFen plugin;
    private final String permission;
    private final String feature;
    private final int playerArg;

    TargetCommand(FenraFen plugin, String permission, String feature, int playerArg) {
        this.plugin = plugin;
        this.permission = permission;
        this.feature = feature;
        this.playerArg = playerArg;
    }

    /** Runs after every check has passed; target is never null. */
    protected abstract void run(CommandSender sender, Player target, String[] args);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission(permission)) {
            sender.sendMessage("§c[FenraFen] No permission."); return true;
        }
        if (!plugin.getConfigManager().isEnabled(feature)) {
            sender.sendMessage("§c[FenraFen] /" + label + " is currently disabled."); return true;
        }

        Player target;
        if (args.length > playerArg) {
            target = Bukkit.getPlayerExact(args[playerArg]);
            if (target == null) {
                sender.sendMessage("§c[FenraFen] Player not found."); return true;
            }
        } else if (sender instanceof Player player) {
            target = player;
        } else {
            sender.sendMessage("§cOnly players can use /" + label + "."); return true;
        }

        run(sender, target, args);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length != playerArg + 1) return List.of();
        String typed = args[playerArg].toLowerCase();
        return Bukkit.getOnlinePlayers().stream()
                .map(Player::getName)
                .filter(name -> name.toLowerCase().startsWith(typed))
                .toList();
    }
}
