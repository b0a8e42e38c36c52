// Part of the stand-in for the Paper server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {

    /**
     * No setDamage or cause here, unlike Bukkit's event.
     */
    private final double damage;
    private boolean cancel;

    public EntityDamageEvent(Entity damagee, double damage) { super(damagee); this.damage = damage; }

    public double getDamage() { return damage; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
