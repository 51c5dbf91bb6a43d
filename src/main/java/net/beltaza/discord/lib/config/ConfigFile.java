/*
 * A YAML file in the plug-in's folder, backed by the copy in the jar: copied when missing, and
 * keys an older file lacks filled from it, so an update's new settings work at once. Below the
 * user's own paths nothing is filled: an example entry the admin deleted must not come back.
 */
package net.beltaza.discord.lib.config;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file of the plug-in, e.g. settings.yml.
 */
public final class ConfigFile {

    /** The plug-in whose folder and jar hold the file. */
    private final JavaPlugin plugin;

    /** The file's name, in the folder and in the jar. */
    private final String name;

    /** Paths whose contents are the user's; kept across loads, so reload needs not repeat them. */
    private final Set<String> ownPaths = new HashSet<>();

    /** What the last load read. */
    private YamlConfiguration yaml;

    /** @param plugin the plug-in that owns the file @param name the file's name */
    public ConfigFile(JavaPlugin plugin, String name) {
        this.plugin = plugin;
        this.name = name;
    }

    /** Reads the file, copied first if missing; fill: lacking keys from the jar's, outside ownPaths. */
    public ConfigFile load(boolean fill, String... ownPaths) {
        this.ownPaths.addAll(List.of(ownPaths));
        File file = new File(plugin.getDataFolder(), name);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try (InputStream bundled = plugin.getResource(name)) {
                    Files.copy(bundled, file.toPath());
                }
            }
            YamlConfiguration read = new YamlConfiguration();
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                read.load(reader);
            }
            if (fill) fill(read);
            yaml = read;
        } catch (Exception e) {
            // Names the file: the start-up failure or the reload error shows which one broke.
            throw new IllegalStateException("Cannot read " + realPath() + ": " + e.getMessage(), e);
        }
        return this;
    }

    /** Sets each value the bundled copy has and read lacks, outside the user's own paths. */
    private void fill(YamlConfiguration read) throws Exception {
        YamlConfiguration bundled = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(plugin.getResource(name), StandardCharsets.UTF_8)) {
            bundled.load(reader);
        }
        for (String path : bundled.getKeys(true)) {
            // Values only: setting a whole section would bring its entries below an own path too.
            if (bundled.get(path) instanceof ConfigurationSection || read.contains(path)
                    || ownPaths.stream().anyMatch(own -> (path + ".").startsWith(own + "."))) continue;
            read.set(path, bundled.get(path));
        }
    }

    /** The configuration the last load read. */
    public YamlConfiguration yaml() {
        return yaml;
    }

    /** The file's path inside the plug-in's folder. */
    public String realPath() {
        return name;
    }
}
