// Part of the stand-in for the Paper server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * Lacks Paper's isCancellable check; setCancelled here always takes effect.
 */
public class EntityDismountEvent extends EntityEvent implements Cancellable {

    private final Entity dismounted;
    private boolean cancel;

    public EntityDismountEvent(Entity what, Entity dismounted) { super(what); this.dismounted = dismounted; }

    public Entity getDismounted() { return dismounted; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
