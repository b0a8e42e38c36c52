/*
 * Toggles god mode for the target and reports the new state. GodModeManager holds the state, and
 * TargetCommand checks permission and the "god-mode" flag first.
 */
package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /god [player] — toggles god mode; GodModeListener does the protecting.
 */
public class GodCommand extends TargetCommand {

    public GodCommand(FenraFen plugin) { super(plugin, "fenrafen.god", "god-mode", 0); }

    @Override
    protected void run(CommandSender sender, Player target, String[] args) {
        // toggleGod returns the state after the toggle, so true means god mode was just turned on.
        boolean god = plugin.getGodModeManager().toggleGod(target);
        sender.sendMessage("§7[§bFenraFen§7] §7God mode " + (god ? "§aenabled" : "§cdisabled")
                + " §7for §e" + target.getName() + "§7.");
    }
}
