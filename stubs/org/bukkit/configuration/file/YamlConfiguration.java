/* Stand-in for Bukkit's YamlConfiguration: a configuration read by SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends ConfigurationSection {

    /** Text that is not YAML, or not a map at its top, is refused. */
    public void load(Reader reader) throws IOException {
        try {
            Object root = new Yaml().load(reader);
            if (root != null) ((Map<?, ?>) root).forEach((key, value) -> set(String.valueOf(key), value));
        } catch (YAMLException | ClassCastException e) {
            throw new IOException("not valid YAML: " + e.getMessage(), e);
        }
    }
}
