// Part of the stand-in for the Paper server: a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {

    final Runnable task;
    final long period;
    long nextTick;
    private boolean cancelled;

    BukkitTask(Runnable task, long nextTick, long period) { this.task = task; this.nextTick = nextTick; this.period = period; }

    public boolean isCancelled() { return cancelled; }

    public void cancel() { cancelled = true; }
}
