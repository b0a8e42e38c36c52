package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class SleepListener implements Listener {

    private final FenraFen plugin;

    public SleepListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onBedEnter(PlayerBedEnterEvent event) {
        World world = event.getPlayer().getWorld();
        // The player only counts as sleeping after the event, so the vote is checked a tick later.
        plugin.getServer().getScheduler().runTask(plugin,
                () -> plugin.getSleepVotingManager().checkSleep(world));
    }
}
