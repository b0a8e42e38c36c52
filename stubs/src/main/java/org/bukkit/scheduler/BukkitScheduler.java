// Part of the stand-in for the Paper server: sync tasks run on ticks of the main thread, async tasks
// on other threads.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private final List<Future<?>> started = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "async task");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    /** A delay below 1 waits for the next tick, as on the server. */
    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, -1); }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskTimer(plugin, task, 1, -1); }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        started.add(async.submit(task));
        return new BukkitTask(task, currentTick, -1);
    }

    /** One tick: waits for the async tasks already started, then runs the sync tasks that are due. */
    public void tick() {
        List<Future<?>> waiting;
        synchronized (this) { waiting = new ArrayList<>(started); started.clear(); }
        for (Future<?> future : waiting) {
            try {
                future.get();
            } catch (ExecutionException | InterruptedException e) {
                Bukkit.getServer().error("An async task failed", e.getCause());
            }
        }
        List<BukkitTask> due;
        synchronized (this) {
            currentTick++;
            due = tasks.stream().filter(t -> t.nextTick <= currentTick).toList();
        }
        for (BukkitTask t : due) {
            if (t.isCancelled()) continue;
            try {
                t.task.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().error("A task failed", e);
            }
            if (t.period > 0) t.nextTick += t.period; else t.cancel();
        }
        synchronized (this) { tasks.removeIf(BukkitTask::isCancelled); }
    }

    public void shutdown() { async.shutdownNow(); }
}
