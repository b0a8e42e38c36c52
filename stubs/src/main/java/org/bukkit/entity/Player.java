// Part of the stand-in for the Paper server: a connected player; what it is sent is printed by the console.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;

public class Player extends HumanEntity implements CommandSender {

    private final int ping;
    private final Set<UUID> hidden = new HashSet<>();
    private boolean op, allowFlight, flying;
    private int foodLevel = 20;
    private float saturation = 5, walkSpeed = 0.2f, flySpeed = 0.1f;
    private String listName;

    /** An offline-mode player: the same name always gets the same UUID. */
    public Player(String name, int ping, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name, location);
        this.ping = ping;
    }

    @Override
    public void sendMessage(String message) { Bukkit.getServer().print("[" + getName() + "] " + message); }

    public void sendActionBar(Component message) {
        Bukkit.getServer().print("[" + getName() + " action bar] " + PlainTextComponentSerializer.plainText().serialize(message));
    }

    /** Ops have every permission; others those whose plugin.yml default is true. */
    @Override
    public boolean hasPermission(String name) { return op || Bukkit.getServer().isDefaultPermission(name); }

    public void setOp(boolean value) { this.op = value; }
    public boolean isOnline() { return Bukkit.getServer().getPlayerExact(getName()) == this; }
    public int getPing() { return ping; }
    public void setFoodLevel(int value) { this.foodLevel = value; }
    public void setSaturation(float value) { this.saturation = value; }
    public boolean getAllowFlight() { return allowFlight; }
    public boolean isFlying() { return flying; }
    /**
     * Flying is accepted even without allowFlight, where the server throws.
     */
    public void setFlying(boolean value) { this.flying = value; }
    /**
     * Any speed is kept; the server throws outside -1 to 1.
     */
    public void setWalkSpeed(float value) { this.walkSpeed = value; }
    public void setFlySpeed(float value) { this.flySpeed = value; }
    public String getPlayerListName() { return listName == null ? getName() : listName; }
    public void setPlayerListName(String name) { this.listName = name; }

    public void setAllowFlight(boolean flight) {
        this.allowFlight = flight;
        if (!flight) flying = false;
    }

    public void hidePlayer(Plugin plugin, Player player) { hidden.add(player.getUniqueId()); }
    public void showPlayer(Plugin plugin, Player player) { hidden.remove(player.getUniqueId()); }
    public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }

    /** Prints the opened inventory slot by slot, glass panes left out. */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is fired, so no listener can stop it, unlike on the server.
        InventoryView view = super.openInventory(inventory);
        sendMessage("opens " + view.getTitle());
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null && !inventory.getItem(i).getType().name().endsWith("GLASS_PANE"))
                sendMessage("  " + i + ": " + inventory.getItem(i));
        }
        return view;
    }

    @Override
    public void closeInventory() {
        // No InventoryCloseEvent is fired here, unlike on the server.
        super.closeInventory();
        sendMessage("closes the inventory");
    }

    @Override
    public String toString() {
        return getName() + " at " + getLocation() + ", " + getGameMode() + ", health " + getHealth() + ", food "
                + foodLevel + ", saturation " + saturation + ", allow-flight " + allowFlight + ", flying " + flying
                + ", walk speed " + walkSpeed + ", fly speed " + flySpeed + ", list name " + getPlayerListName()
                + ", ping " + ping + " ms, op " + op + ", sleeping " + isSleeping() + ", can't see "
                + Bukkit.getOnlinePlayers().stream().filter(p -> !canSee(p)).map(Player::getName).toList()
                + ", riding " + (getVehicle() == null ? "nothing" : getVehicle().getName()) + ", inventory "
                + getInventory() + ", open inventory " + (getOpenInventory() == null ? "none" : getOpenInventory().getTitle());
    }
}
