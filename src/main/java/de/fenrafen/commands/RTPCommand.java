package de.fenrafen.commands;

import de.fenrafen.FenraFen;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /rtp — teleports the player to a random location within the configured radius.
 * Optional admin feature: /rtp setradius <value>
 */
public class RTPCommand implements CommandExecutor {

    /**
     * Plugin handle used to read RTP settings from the config manager.
     */
    private final FenraFen plugin;
    /**
     * One generator per command instance, shared by every search this command starts.
     */
    private final Random rng = new Random();

    public RTPCommand(FenraFen plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Admin radius override
        if (args.length == 2 && args[0].equalsIgnoreCase("setradius")) {
            // This branch comes before the player check, so the console can change the radius. It
            // needs only admin rights, not the rtp permission or the feature flag.
            if (!sender.hasPermission("fenrafen.admin")) {
                sender.sendMessage("§c[FenraFen] No permission."); return true;
            }
            try {
                // Non-numeric text and values outside the int range both throw
                // NumberFormatException and show the usage line.
                int radius = Integer.parseInt(args[1]);
                // Values below 100 are rejected before anything is stored.
                if (radius < 100) { sender.sendMessage("§cRadius must be at least 100."); return true; }
                plugin.getConfigManager().setRTPRadius(radius);
                sender.sendMessage("§7[§bFenraFen§7] §aRTP radius set to §e" + radius + " §ablocks.");
            } catch (NumberFormatException e) {
                sender.sendMessage("§cUsage: /rtp setradius <number>");
            }
            return true;
        }

        // Regular teleport
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use /rtp."); return true;
        }
        if (!player.hasPermission("fenrafen.rtp")) {
            player.sendMessage("§c[FenraFen] No permission."); return true;
        }
        if (!plugin.getConfigManager().isEnabled("rtp")) {
            player.sendMessage("§c[FenraFen] Random teleport is currently disabled."); return true;
        }

        player.sendMessage("§7[§bFenraFen§7] §7Finding a safe location…");

        // Scan here on the main thread, where chunks may be loaded and blocks read, then teleport
        Location dest = findSafeLocation(player.getWorld());
        // Messaging and teleporting happen on the next tick, also on the main server thread.
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            // Null means every configured attempt failed the safety check.
            if (dest == null) {
                player.sendMessage("§c[FenraFen] Could not find a safe location. Try again.");
                return;
            }
            player.teleport(dest);
            player.sendMessage("§7[§bFenraFen§7] §aTeleported to §e"
                    + dest.getBlockX() + "§7, §e" + dest.getBlockY() + "§7, §e" + dest.getBlockZ() + "§a!");
        });
        return true;
    }

    /**
     * Picks random coordinates until a safe spot is found (up to the configured number of tries).
     * Safe = air at feet and head, floor not air, water or lava.
     */
    private Location findSafeLocation(World world) {
        // Radius is measured from world origin 0,0, not from the player.
        int radius = plugin.getConfigManager().getRTPRadius();
        int minRadius = plugin.getConfigManager().getRTPMinRadius();
        int attempts = plugin.getConfigManager().getRTPSafeChecks();

        // With zero attempts the loop never runs and null is returned.
        for (int i = 0; i < attempts; i++) {
            double angle = rng.nextDouble() * 2 * Math.PI;
            // The distance is spread uniformly between minRadius and radius. For example, min 500,
            // radius 5000 and a draw of 0.5 give 500 + 0.5 × 4500 = 2750.
            double dist = minRadius + rng.nextDouble() * (radius - minRadius);
            // The cast truncates toward zero, so -12.7 becomes -12.
            int x = (int)(dist * Math.cos(angle));
            int z = (int)(dist * Math.sin(angle));

            // Force-load the chunk so we can inspect it
            world.loadChunk(x >> 4, z >> 4);
            int y = world.getHighestBlockYAt(x, z);
            // One block above the highest block, centred on the block with +0.5 on x and z.
            Location loc = new Location(world, x + 0.5, y + 1, z + 0.5);

            if (isSafe(loc)) return loc;
        }
        return null;
    }

    /**
     * Checks the feet and head blocks at loc and the block below them.
     */
    private boolean isSafe(Location loc) {
        Block feet = loc.getBlock();
        Block head = feet.getRelative(0, 1, 0);
        Block floor = feet.getRelative(0, -1, 0);

        // Body space must be air
        if (!feet.getType().isAir()) return false;
        if (!head.getType().isAir()) return false;

        // Floor must not be air, water or any lava
        Material floorType = floor.getType();
        // Only plain AIR is tested for the floor. Other air variants pass this line.
        if (floorType == Material.AIR || floorType == Material.WATER || floorType == Material.LAVA) return false;
        // Also rejects any material whose name contains LAVA, beyond the plain LAVA block.
        if (floorType.name().contains("LAVA")) return false;

        return true;
    }
}
