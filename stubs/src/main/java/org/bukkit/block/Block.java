// Part of the stand-in for the Paper server: one block position of a world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public Material getType() { return world.getTypeAt(x, y, z); }

    public void setType(Material type) { world.setTypeAt(x, y, z, type); }

    public Block getRelative(int modX, int modY, int modZ) { return world.getBlockAt(x + modX, y + modY, z + modZ); }

    /** Breaks the block as a player's tool would; drops are not kept by the stand-in. */
    public boolean breakNaturally() {
        if (getType().isAir()) return false;
        setType(Material.AIR);
        return true;
    }
}
