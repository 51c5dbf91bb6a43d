/* Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says. */
package org.bukkit.plugin;

import java.io.IOException;
import java.io.Reader;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Missing name, version or main is not refused, unlike Bukkit; getCommands gives only names, not
 * Bukkit's map of each command's settings.
 */
public class PluginDescriptionFile {
    private final YamlConfiguration yaml = new YamlConfiguration();

    public PluginDescriptionFile(Reader reader) throws IOException {
        yaml.load(reader);
    }

    public String getName() {
        return yaml.getString("name", null);
    }

    public String getVersion() {
        return yaml.getString("version", null);
    }

    public String getMain() {
        return yaml.getString("main", null);
    }

    public Set<String> getCommands() {
        return yaml.getConfigurationSection("commands").getKeys(false);
    }
}
