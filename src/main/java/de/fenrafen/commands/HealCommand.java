/*
 * Restores the target to full health after TargetCommand has checked permission and the "heal"
 * flag and resolved the target.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /heal [player] — restores full health.
 */
public class HealCommand extends TargetCommand {

    public HealCommand(FenraFen plugin) { super(plugin, "fenrafen.heal", "heal", 0); }

    @Override
    protected void run(CommandSender sender, Player target, String[] args) {
        // Uses the player's own maximum, not a fixed 20.
        target.setHealth(target.getMaxHealth());
        sender.sendMessage("§7[§bFenraFen§7] §aHealed §e" + target.getName() + "§a.");
    }
}
