// Part of the stand-in for the Paper server: nested YAML maps reached by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ConfigurationSection {

    protected final Map<String, Object> map;

    protected ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> section)) return null;
            value = section.get(key);
        }
        return value;
    }

    /** A null value removes the path; a Location is stored as its world, coordinates and angles. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                if (value == null) return;
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        // Turned into a plain map at once, so get returns a map here, while Bukkit keeps the
        // Location object until saving.
        if (value instanceof Location l) {
            value = new TreeMap<>(Map.of("world", l.getWorld().getName(), "x", l.getX(), "y", l.getY(),
                    "z", l.getZ(), "yaw", (double) l.getYaw(), "pitch", (double) l.getPitch()));
        }
        if (value == null) section.remove(keys[keys.length - 1]); else section.put(keys[keys.length - 1], value);
    }

    public boolean contains(String path) { return get(path) != null; }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public int getInt(String path) { return getInt(path, 0); }

    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }

    /**
     * Gives def for a number or boolean, unlike Bukkit, which returns the value's text.
     */
    public String getString(String path, String def) { return get(path) instanceof String s ? s : def; }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> m ? new ConfigurationSection((Map<String, Object>) m) : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (String key : map.keySet()) {
            keys.add(key);
            if (deep && getConfigurationSection(key) != null) {
                getConfigurationSection(key).getKeys(true).forEach(sub -> keys.add(key + "." + sub));
            }
        }
        return keys;
    }

    public Location getLocation(String path) {
        ConfigurationSection l = getConfigurationSection(path);
        if (l == null) return null;
        return new Location(Bukkit.getServer().getWorld(l.getString("world", null)), num(l, "x"), num(l, "y"),
                num(l, "z"), (float) num(l, "yaw"), (float) num(l, "pitch"));
    }

    private static double num(ConfigurationSection section, String key) {
        return section.get(key) instanceof Number n ? n.doubleValue() : 0;
    }
}
