// Part of the stand-in for the Paper server: tasks run on ticks of the main thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /** A delay below 1 waits for the next tick, as on the server. */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, -1); }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskTimer(plugin, task, 1, -1); }

    /** One tick: runs the tasks that are due. */
    public void tick() {
        currentTick++;
        List<BukkitTask> due = tasks.stream().filter(t -> t.nextTick <= currentTick).toList();
        for (BukkitTask t : due) {
            if (t.isCancelled()) continue;
            try {
                t.task.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().error("A task failed", e);
            }
            if (t.period > 0) t.nextTick += t.period; else t.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
