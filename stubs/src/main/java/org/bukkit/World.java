// Part of the stand-in for the Paper server: one flat world, grass at y=64 over dirt, air above.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {

    private final String name;
    /** Blocks that differ from the flat map, by "x y z". */
    private final Map<String, Material> changed = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** The stand-in world starts at midnight in a thunderstorm. */
    private long time = 18000;
    private boolean storm = true, thundering = true;

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public List<Player> getPlayers() {
        return Bukkit.getOnlinePlayers().stream().filter(p -> p.getWorld() == this).map(p -> (Player) p).toList();
    }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Material getTypeAt(int x, int y, int z) {
        Material flat = y > 64 ? Material.AIR : y == 64 ? Material.GRASS_BLOCK : Material.DIRT;
        return changed.getOrDefault(x + " " + y + " " + z, flat);
    }

    public void setTypeAt(int x, int y, int z, Material type) {
        String key = x + " " + y + " " + z;
        changed.remove(key);
        if (getTypeAt(x, y, z) != type) changed.put(key, type);
    }

    public int getHighestBlockYAt(int x, int z) {
        for (int y = 319; y > -64; y--) if (!getTypeAt(x, y, z).isAir()) return y;
        return -64;
    }

    /** The flat map is always there, so there is nothing to load. */
    public void loadChunk(int x, int z) {}

    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<? super T> function) {
        T entity = clazz.cast(new ArmorStand(location));
        function.accept(entity);
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() { return entities; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time % 24000; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }

    @Override
    public String toString() {
        return "world: time " + time + ", storm " + storm + ", thundering " + thundering + ", changed blocks "
                + new java.util.TreeMap<>(changed) + ", entities " + entities;
    }
}
