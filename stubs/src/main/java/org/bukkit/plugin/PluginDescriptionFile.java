// Part of the stand-in for the Paper server: plugin.yml as read from the plug-in.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yml;

    public PluginDescriptionFile(Reader reader) { this.yml = new Yaml().load(reader); }

    public String getName() { return (String) yml.get("name"); }

    public String getMain() { return (String) yml.get("main"); }

    public String getVersion() { return String.valueOf(yml.get("version")); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
    }
}
