// Part of the stand-in for the Paper server.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityEvent {

    private final List<ItemStack> drops;
    private int droppedExp;
    private boolean keepInventory, keepLevel;

    public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp) {
        super(player); this.drops = drops; this.droppedExp = droppedExp;
    }

    @Override
    public Player getEntity() { return (Player) entity; }

    public List<ItemStack> getDrops() { return drops; }
    /**
     * Unlike Bukkit, exp and keep-level have no getters, so these settings go unread.
     */
    public void setDroppedExp(int exp) { this.droppedExp = exp; }
    public boolean getKeepInventory() { return keepInventory; }
    public void setKeepInventory(boolean keepInventory) { this.keepInventory = keepInventory; }
    public void setKeepLevel(boolean keepLevel) { this.keepLevel = keepLevel; }
}
