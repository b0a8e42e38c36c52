// Part of the stand-in for the Paper server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing or unreadable file gives an empty configuration, as on the server. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                Map<?, ?> loaded = new Yaml().load(reader);
                if (loaded != null) config.map.putAll(withStringKeys(loaded));
            } catch (IOException | RuntimeException e) {
                Bukkit.getServer().error("Cannot load " + file, e);
            }
        }
        return config;
    }

    /** Keys such as 123 or true come back as strings, so paths find them. */
    private static Map<String, Object> withStringKeys(Map<?, ?> yaml) {
        Map<String, Object> result = new LinkedHashMap<>();
        yaml.forEach((k, v) -> result.put(String.valueOf(k), v instanceof Map<?, ?> m ? withStringKeys(m) : v));
        return result;
    }
}
