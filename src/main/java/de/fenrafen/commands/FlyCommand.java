/*
 * Toggles whether the target may fly and reports the new state to the sender. TargetCommand first
 * checks permission and the "fly" flag.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /fly [player] — toggles flight.
 */
public class FlyCommand extends TargetCommand {

    public FlyCommand(FenraFen plugin) { super(plugin, "fenrafen.fly", "fly", 0); }

    @Override
    protected void run(CommandSender sender, Player target, String[] args) {
        boolean fly = !target.getAllowFlight();
        target.setAllowFlight(fly);
        // Only revoking flight also takes the player out of the air, so enabling it does not start
        // flying.
        if (!fly) target.setFlying(false);
        sender.sendMessage("§7[§bFenraFen§7] §7Flight " + (fly ? "§aenabled" : "§cdisabled")
                + " §7for §e" + target.getName() + "§7.");
    }
}
