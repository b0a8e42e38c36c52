/*
 * Counts sleepers in one world against its non-spectator players, broadcasts the tally to the
 * whole server, and skips to morning with clear weather once the sleeping share reaches the
 * configured percentage.
 */
package de.fenrafen.managers;

import de.fenrafen.FenraFen;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SleepVotingManager {

    private final FenraFen plugin;

    public SleepVotingManager(FenraFen plugin) {
        this.plugin = plugin;
    }

    public void checkSleep(World world) {
        if (!plugin.getConfigManager().isEnabled("sleep-voting")) return;

        Collection<? extends Player> players = world.getPlayers();
        if (players.isEmpty()) return;

        // Spectators are left out of the total. Example: 4 players with 1 spectator and 2 asleep
        // gives total 3 and about 66.7%, which passes a 50% threshold.
        long total = players.stream().filter(p -> p.getGameMode() != GameMode.SPECTATOR).count();
        long sleeping = players.stream().filter(LivingEntity::isSleeping).count();

        // This guards the division when every player in the world is a spectator.
        if (total == 0) return;

        int threshold = plugin.getConfigManager().getSleepPercentage();
        double pct = ((double) sleeping / total) * 100;

        // Bukkit.broadcastMessage reaches every online player, including those in other worlds.
        Bukkit.broadcastMessage(String.format("§7[§bSleep§7] §e%d/%d §7players sleeping §8(%.0f%% / %d%% needed)", sleeping, total, pct, threshold));

        if (pct >= threshold) {
            // Time 0 is the start of the day, so the whole world moves to morning, not only the
            // sleepers.
            world.setTime(0);
            world.setStorm(false);
            world.setThundering(false);
            Bukkit.broadcastMessage("§7[§bSleep§7] §aThe night was skipped by vote!");
        }
    }
}
