package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * /repair [all] — repairs the item in hand, or with "all" every item in the inventory.
 */
public class RepairCommand implements CommandExecutor {

    /**
     * Plugin handle used to reach the config manager.
     */
    private final FenraFen plugin;

    public RepairCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /repair.");
            return true;
        }
        if (!player.hasPermission("fenrafen.repair")) {
            player.sendMessage("§c[FenraFen] No permission.");
            return true;
        }
        if (!plugin.getConfigManager().isEnabled("repair")) {
            player.sendMessage("§c[FenraFen] The /repair feature is currently disabled.");
            return true;
        }

        int repaired = 0;
        if (args.length > 0 && args[0].equalsIgnoreCase("all")) {
            for (ItemStack item : player.getInventory().getContents()) {
                if (repair(item)) repaired++;
            }
        } else if (repair(player.getInventory().getItemInMainHand())) {
            repaired = 1;
        }

        if (repaired == 0) {
            player.sendMessage("§c[FenraFen] Nothing to repair.");
        } else {
            player.sendMessage("§7[§bFenraFen§7] §aRepaired §e" + repaired + " §aitem(s).");
        }
        return true;
    }

    /**
     * Returns true when the item was damaged and is now fully repaired.
     */
    private boolean repair(ItemStack item) {
        if (item == null || item.getType().getMaxDurability() <= 0) return false;
        ItemMeta meta = item.getItemMeta();
        if (!(meta instanceof Damageable damageable) || !damageable.hasDamage()) return false;
        damageable.setDamage(0);
        // The meta is a copy, so it has to be written back.
        item.setItemMeta(meta);
        return true;
    }
}
