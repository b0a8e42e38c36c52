/*
 * Fills the target's food level and saturation to 20. TargetCommand has already checked permission
 * and the "feed" flag and picked the target.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /feed [player] — fills hunger and saturation.
 */
public class FeedCommand extends TargetCommand {

    /**
     * Player argument index 0: /feed Alex feeds Alex, and a bare /feed feeds the sender.
     */
    public FeedCommand(FenraFen plugin) { super(plugin, "fenrafen.feed", "feed", 0); }

    @Override
    protected void run(CommandSender sender, Player target, String[] args) {
        target.setFoodLevel(20);
        target.setSaturation(20f);
        sender.sendMessage("§7[§bFenraFen§7] §aFed §e" + target.getName() + "§a.");
    }
}
