// Part of the stand-in for the Paper server.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {

    /**
     * Lacks Bukkit's setFoodLevel, so handlers cannot change the level.
     */
    private final int level;
    private boolean cancel;

    public FoodLevelChangeEvent(HumanEntity what, int level) { super(what); this.level = level; }

    @Override
    public HumanEntity getEntity() { return (HumanEntity) entity; }

    public int getFoodLevel() { return level; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
