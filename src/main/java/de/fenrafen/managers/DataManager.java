package de.fenrafen.managers;

import de.fenrafen.FenraFen;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Player data in data.yml, kept in memory as the loaded YAML itself under "<uuid>.homes.<name>",
 * "<uuid>.last-death", "<uuid>.deaths" and "<uuid>.tps-opt-out". Only setHome writes the file at
 * once; everything else is written by saveAll.
 */
public class DataManager {

    private final FenraFen plugin;
    private final File file;
    private final YamlConfiguration data;

    public DataManager(FenraFen plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "data.yml");
        // A missing file gives an empty configuration.
        this.data = YamlConfiguration.loadConfiguration(file);
    }

    /** Returns a new map, in file order, so callers may change it freely. */
    public Map<String, Location> getHomes(UUID uuid) {
        Map<String, Location> homes = new LinkedHashMap<>();
        ConfigurationSection section = data.getConfigurationSection(uuid + ".homes");
        if (section != null) {
            for (String name : section.getKeys(false)) homes.put(name, getHome(uuid, name));
        }
        return homes;
    }

    public Location getHome(UUID uuid, String name) {
        return data.getLocation(uuid + ".homes." + name);
    }

    public boolean setHome(UUID uuid, String name, Location location) {
        data.set(uuid + ".homes." + name, location);
        return save();
    }

    public boolean deleteHome(UUID uuid, String name) {
        String path = uuid + ".homes." + name;
        if (!data.contains(path)) return false;
        data.set(path, null);
        save();
        return true;
    }

    public Location getLastDeath(UUID uuid) {
        return data.getLocation(uuid + ".last-death");
    }

    public void setLastDeath(UUID uuid, Location location) {
        data.set(uuid + ".last-death", location);
    }

    public void addDeath(UUID uuid) {
        data.set(uuid + ".deaths", data.getInt(uuid + ".deaths") + 1);
    }

    public void setTpsOptOut(UUID uuid, boolean optOut) {
        data.set(uuid + ".tps-opt-out", optOut);
    }

    public boolean hasTpsOptOut(UUID uuid) {
        return data.getBoolean(uuid + ".tps-opt-out");
    }

    /** Shows the death count after the name in the tab list while "death-counter" is on. */
    public void refreshTabName(Player player) {
        if (!plugin.getConfigManager().isEnabled("death-counter")) return;
        int deaths = data.getInt(player.getUniqueId() + ".deaths");
        player.setPlayerListName(player.getName() + " §7[§c☠ " + deaths + "§7]");
    }

    public void refreshAllTabNames() {
        for (Player player : Bukkit.getOnlinePlayers()) refreshTabName(player);
    }

    public void resetAllTabNames() {
        // Null restores the plain player name.
        for (Player player : Bukkit.getOnlinePlayers()) player.setPlayerListName(null);
    }

    public void saveAll() {
        save();
    }

    private boolean save() {
        try {
            data.save(file);
            return true;
        } catch (IOException e) {
            plugin.getLogger().warning("Could not save data.yml: " + e.getMessage());
            return false;
        }
    }
}
