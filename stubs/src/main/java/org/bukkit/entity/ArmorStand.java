// Part of the stand-in for the Paper server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {

    private boolean visible = true, small, marker;

    public ArmorStand(Location location) { super(UUID.randomUUID(), "Armor Stand", location); }

    /**
     * These flags are only printed; unlike on the server, they change nothing.
     */
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setSmall(boolean small) { this.small = small; }
    public void setMarker(boolean marker) { this.marker = marker; }

    @Override
    public String toString() {
        return super.toString() + (visible ? "" : " invisible") + (small ? " small" : "") + (marker ? " marker" : "");
    }
}
