// Part of the stand-in for the Paper server: an entity's place, what it rides and what rides it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDismountEvent;

public class Entity {

    private final UUID uuid;
    private final String name;
    private Location location;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private boolean gravity = true, invulnerable;

    protected Entity(UUID uuid, String name, Location location) {
        this.uuid = uuid; this.name = name; this.location = location.clone();
    }

    public UUID getUniqueId() { return uuid; }
    public String getName() { return name; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public Entity getVehicle() { return vehicle; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    public void setInvulnerable(boolean flag) { this.invulnerable = flag; }

    /**
     * Always succeeds and keeps the entity on its vehicle, unlike Paper, which dismounts a riding
     * entity before moving it.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    /**
     * Fires no mount event and leaves any earlier vehicle's passenger list as it was, unlike the
     * server.
     */
    public boolean addPassenger(Entity passenger) {
        passenger.vehicle = this;
        return passengers.add(passenger);
    }

    public boolean eject() {
        boolean had = !passengers.isEmpty();
        new ArrayList<>(passengers).forEach(Entity::leaveVehicle);
        return had;
    }

    /** Leaves the vehicle unless a listener cancels the EntityDismountEvent. */
    public boolean leaveVehicle() {
        Entity from = vehicle;
        if (from == null) return false;
        EntityDismountEvent event = new EntityDismountEvent(this, from);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        from.passengers.remove(this);
        if (vehicle == from) vehicle = null;
        return true;
    }

    public void remove() {
        eject();
        getWorld().getEntities().remove(this);
    }

    @Override
    public String toString() {
        return name + " at " + location + (gravity ? "" : " no-gravity") + (invulnerable ? " invulnerable" : "")
                + " riders " + passengers.stream().map(Entity::getName).toList();
    }
}
