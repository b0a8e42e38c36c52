// Part of the stand-in for the Paper server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    private double health = 20;
    private boolean collidable = true;
    protected boolean sleeping;

    protected LivingEntity(UUID uuid, String name, Location location) { super(uuid, name, location); }

    public double getHealth() { return health; }
    /**
     * Unchecked here; the server throws for health below zero or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
    @Deprecated
    public double getMaxHealth() { return 20; }
    public boolean isSleeping() { return sleeping; }
    public void setCollidable(boolean collidable) { this.collidable = collidable; }

    @Override
    public String toString() { return super.toString() + (collidable ? "" : " not collidable"); }
}
