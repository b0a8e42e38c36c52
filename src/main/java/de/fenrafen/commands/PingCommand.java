/*
 * Sends the target's ping in milliseconds to the sender. TargetCommand checks permission and the
 * "ping" flag and picks the named player or the sender.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /ping [player] — shows a player's ping.
 */
public class PingCommand extends TargetCommand {

    public PingCommand(FenraFen plugin) { super(plugin, "fenrafen.ping", "ping", 0); }

    @Override
    protected void run(CommandSender sender, Player target, String[] args) {
        sender.sendMessage("§7[§bFenraFen§7] §e" + target.getName() + "§7's ping: §e"
                + target.getPing() + " §7ms");
    }
}
