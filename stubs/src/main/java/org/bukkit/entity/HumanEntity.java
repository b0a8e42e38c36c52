// Part of the stand-in for the Paper server: inventories, game mode and beds.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {

    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openView;
    private GameMode gameMode = GameMode.SURVIVAL;

    protected HumanEntity(UUID uuid, String name, Location location) { super(uuid, name, location); }

    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { this.gameMode = mode; }

    /** The view of the inventory this entity has open, or null while none is. */
    public InventoryView getOpenInventory() { return openView; }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory, this);
        return openView;
    }

    public void closeInventory() { openView = null; }

    /** Gets into bed here unless a listener cancels the PlayerBedEnterEvent. */
    public boolean sleep(Location location, boolean force) {
        PlayerBedEnterEvent event = new PlayerBedEnterEvent((Player) this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        sleeping = true;
        return true;
    }

    public void wakeup(boolean setSpawnLocation) { sleeping = false; }
}
