// Part of the stand-in for the Paper server: the console that starts a plug-in and runs typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Console {

    private final Server server;
    private final World world;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { Bukkit.getServer().print("[Console] " + message); }
        public boolean hasPermission(String name) { return true; }
        public String getName() { return "CONSOLE"; }
    };

    private Console(Server server) {
        this.server = server;
        this.world = server.getWorld("world");
    }

    /** Usage: java -jar paper-standin.jar <plug-in jar or classes folder> [server folder] */
    public static void main(String[] args) throws Exception {
        run(new File(args[0]), new File(args.length > 1 ? args[1] : "server"),
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(System.out, true, StandardCharsets.UTF_8));
    }

    /** Loads and enables the plug-in, runs each line until stop or the end of input, then disables it. */
    @SuppressWarnings("unchecked")
    public static void run(File pluginFile, File serverFolder, BufferedReader in, PrintStream out) throws Exception {
        Server server = new Server(out);
        Bukkit.setServer(server);
        Console console = new Console(server);
        ClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, Console.class.getClassLoader());
        String yml;
        try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
            yml = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
        PluginDescriptionFile description = new PluginDescriptionFile(new StringReader(yml));
        // Only each command's name and usage are read from plugin.yml; aliases, permissions and
        // descriptions set nothing here.
        description.getCommands().forEach((name, spec) -> server.addCommand(new PluginCommand(name, (String) spec.get("usage"))));
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>)
                ((Map<String, Object>) new Yaml().load(yml)).getOrDefault("permissions", Map.of());
        // Of each permission only its default is kept; children and descriptions are ignored.
        permissions.forEach((name, spec) -> server.setPermissionDefault(name, spec.get("default")));

        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(serverFolder, "plugins/" + description.getName()));
        try {
            plugin.onEnable();
            for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
                try {
                    if (!line.isBlank()) console.handle(line.stripLeading().split(" +", -1));
                } catch (RuntimeException e) {
                    out.println("error: " + e);
                }
            }
        } catch (RuntimeException e) {
            server.error("Error occurred while enabling " + description.getName(), e);
        } finally {
            plugin.onDisable();
        }
    }

    private void handle(String[] w) throws InterruptedException {
        Player player = w.length > 1 ? server.getPlayerExact(w[0]) : null;
        if (player != null) {
            handlePlayer(player, w);
            return;
        }
        switch (w[0]) {
            case "join" -> join(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
            case "quit" -> quit(player(w[1]));
            case "op" -> player(w[1]).setOp(true);
            case "give" -> give(player(w[1]), Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 0);
            case "setblock" -> block(w, 1).setType(Material.valueOf(w[4]));
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick();
            }
            case "lag" -> server.setLag(Long.parseLong(w[1]));
            case "look" -> server.print(w[1].equals("world") ? world.toString() : player(w[1]).toString());
            default -> command(console, w[0], Arrays.copyOfRange(w, 1, w.length));
        }
    }

    private void handlePlayer(Player player, String[] w) {
        if (w[1].startsWith("/")) {
            command(player, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
            return;
        }
        switch (w[1]) {
            case "tab" -> {
                PluginCommand command = server.getCommand(w[2].substring(1));
                server.print("[" + player.getName() + " tab] "
                        + command.tabComplete(player, w[2].substring(1), Arrays.copyOfRange(w, 3, w.length)));
            }
            case "die" -> die(player);
            case "hurt" -> {
                EntityDamageEvent event = new EntityDamageEvent(player, Double.parseDouble(w[2]));
                Bukkit.getPluginManager().callEvent(event);
                // Damage is applied raw here, with no armor or other reductions the server would
                // apply.
                if (!event.isCancelled()) player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
                if (player.getHealth() == 0) die(player);
            }
            case "hunger" -> {
                FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, Integer.parseInt(w[2]));
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled()) player.setFoodLevel(event.getFoodLevel());
            }
            case "move" -> {
                Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    player.teleport(to);
                    player.wakeup(false);
                }
            }
            case "break" -> {
                BlockBreakEvent event = new BlockBreakEvent(block(w, 2), player);
                Bukkit.getPluginManager().callEvent(event);
                // A broken block drops nothing here; it only becomes AIR.
                if (!event.isCancelled()) event.getBlock().setType(Material.AIR);
            }
            case "sleep" -> player.sleep(player.getLocation(), true);
            case "sneak" -> player.leaveVehicle();
            case "click" -> click(player, Integer.parseInt(w[2]));
            default -> server.print("unknown line: " + String.join(" ", w));
        }
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private Block block(String[] w, int from) {
        return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private void command(CommandSender sender, String label, String[] args) {
        PluginCommand command = server.getCommand(label.toLowerCase());
        if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else command.execute(sender, label, args);
    }

    private void join(String name, int ping) {
        // Players always join and respawn at 0.5, 65, 0.5, where the server uses the world's spawn
        // point.
        Player player = new Player(name, ping, new Location(world, 0.5, 65, 0.5));
        server.addPlayer(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, Component.text("§e" + name + " joined the game"));
        Bukkit.getPluginManager().callEvent(event);
        if (event.joinMessage() != null) server.broadcastMessage(plain(event.joinMessage()));
    }

    private void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, Component.text("§e" + player.getName() + " left the game"));
        Bukkit.getPluginManager().callEvent(event);
        if (event.quitMessage() != null) server.broadcastMessage(plain(event.quitMessage()));
        server.removePlayer(player);
    }

    private void give(Player player, Material type, int damage) {
        ItemStack item = new ItemStack(type);
        Damageable meta = (Damageable) item.getItemMeta();
        meta.setDamage(damage);
        item.setItemMeta(meta);
        player.getInventory().addItem(item);
    }

    /** Items are dropped unless kept, then the player respawns at spawn with full health and food. */
    private void die(Player player) {
        // Unlike the server, drops are only printed, not spawned, and the player respawns at once
        // with no respawn event.
        List<ItemStack> drops = new ArrayList<>(Arrays.stream(player.getInventory().getContents()).filter(i -> i != null).toList());
        PlayerDeathEvent event = new PlayerDeathEvent(player, drops, 0);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.getKeepInventory()) player.getInventory().clear();
        if (!event.getDrops().isEmpty()) server.print("[world] " + player.getName() + " dropped " + event.getDrops());
        player.teleport(new Location(world, 0.5, 65, 0.5));
        player.setHealth(20);
        player.setFoodLevel(20);
    }

    /** What a click leaves uncancelled takes the item out of the slot into the player's inventory. */
    private void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            server.print("[" + player.getName() + "] has no inventory open");
            return;
        }
        // Here every click moves the item as a shift-click would; the server's other click types
        // and the cursor are absent.
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && event.getCurrentItem() != null) {
            player.getInventory().addItem(event.getCurrentItem());
            view.getTopInventory().setItem(slot, null);
        }
    }

    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }
}
