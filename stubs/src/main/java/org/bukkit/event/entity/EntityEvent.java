// Part of the stand-in for the Paper server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event {

    protected final Entity entity;

    protected EntityEvent(Entity what) { this.entity = what; }

    public Entity getEntity() { return entity; }
}
