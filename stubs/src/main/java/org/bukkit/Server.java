// Part of the stand-in for the Paper server: its players, world, commands, permissions and clock.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, Object> permissionDefaults = new LinkedHashMap<>();
    private final Deque<Long> tickNanos = new ArrayDeque<>();
    private long lagMillis;

    public Server(PrintStream out) { this.out = out; }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    public Player getPlayerExact(String name) { return players.get(name); }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public int broadcastMessage(String message) {
        print("[broadcast] " + message);
        return players.size();
    }

    /** Ticks per second over the last 20 ticks, from how long they took; at most 20. */
    public double[] getTPS() {
        double tps = 1e9 / tickNanos.stream().mapToLong(Long::longValue).average().orElse(50_000_000);
        return new double[] {tps, tps, tps};
    }

    // ---- The stand-in's own machinery, used by the console ----

    /** Prints one line of what players and the log would show, colour codes stripped. */
    public void print(String line) { out.println(line.replaceAll("§.", "")); }

    public void error(String message, Throwable cause) {
        print("[SEVERE] " + message + ": " + cause);
        cause.printStackTrace(out);
    }

    public void addCommand(PluginCommand command) { commands.put(command.getName(), command); }

    /** A permission's default from plugin.yml: true, false, op or not op. */
    public void setPermissionDefault(String name, Object value) { permissionDefaults.put(name, value); }

    public boolean isDefaultPermission(String name) { return Boolean.TRUE.equals(permissionDefaults.get(name)); }

    public void addPlayer(Player player) { players.put(player.getName(), player); }

    public void removePlayer(Player player) { players.remove(player.getName()); }

    public void setLag(long millis) { lagMillis = millis; }

    /**
     * One server tick: tasks, the world's clock (day wakes sleepers), then the lag, if any. A tick
     * counts as at least the 50 ms that the server's loop waits out.
     */
    public void tick() throws InterruptedException {
        long start = System.nanoTime();
        scheduler.tick();
        world.setTime(world.getTime() + 1);
        if (world.getTime() < 12000) players.values().forEach(p -> p.wakeup(false));
        Thread.sleep(lagMillis);
        tickNanos.addLast(Math.max(System.nanoTime() - start, 50_000_000L));
        if (tickNanos.size() > 20) tickNanos.removeFirst();
    }
}
