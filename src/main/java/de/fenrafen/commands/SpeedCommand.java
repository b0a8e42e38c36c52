package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /speed <1-10> [player] — sets the fly speed while flying, otherwise the walk speed.
 */
public class SpeedCommand extends TargetCommand {

    public SpeedCommand(FenraFen plugin) { super(plugin, "fenrafen.speed", "speed", 1); }

    @Override
    protected void run(CommandSender sender, Player target, String[] args) {
        // Stays 0, and so fails the range check, when the argument is missing or not a number.
        int speed = 0;
        try {
            if (args.length > 0) speed = Integer.parseInt(args[0]);
        } catch (NumberFormatException ignored) {
        }
        if (speed < 1 || speed > 10) {
            sender.sendMessage("§cUsage: /speed <1-10> [player]");
            return;
        }

        boolean flying = target.isFlying();
        if (flying) target.setFlySpeed(speed / 10f);
        else target.setWalkSpeed(speed / 10f);
        sender.sendMessage("§7[§bFenraFen§7] §aSet " + (flying ? "fly" : "walk") + " speed of §e"
                + target.getName() + " §ato §e" + speed + "§a.");
    }
}
