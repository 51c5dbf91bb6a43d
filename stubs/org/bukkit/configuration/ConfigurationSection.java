/* Stand-in for Bukkit's ConfigurationSection: values and sections by dotted path. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds values and nested sections by dotted path; unlike Bukkit, set turns a map into a section,
 * and getStringList keeps every list item as text, where Bukkit skips items that are not strings
 * or primitive wrappers.
 */
public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String path) {
        String[] split = path.split("\\.", 2);
        Object value = values.get(split[0]);
        if (split.length == 1) return value;
        return value instanceof ConfigurationSection child ? child.get(split[1]) : null;
    }

    /** Creates the sections on the path; a map becomes a section, null removes. */
    public void set(String path, Object value) {
        String[] split = path.split("\\.", 2);
        if (split.length == 2) {
            if (!(values.get(split[0]) instanceof ConfigurationSection)) {
                values.put(split[0], new ConfigurationSection());
            }
            ((ConfigurationSection) values.get(split[0])).set(split[1], value);
        } else if (value instanceof Map<?, ?> map) {
            ConfigurationSection child = new ConfigurationSection();
            map.forEach((key, each) -> child.set(String.valueOf(key), each));
            values.put(path, child);
        } else if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        values.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof ConfigurationSection child) {
                child.getKeys(true).forEach(sub -> keys.add(key + "." + sub));
            }
        });
        return keys;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : String.valueOf(value);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number value ? value.intValue() : def;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) values.forEach(each -> list.add(String.valueOf(each)));
        return list;
    }
}
