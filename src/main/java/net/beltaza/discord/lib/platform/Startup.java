/*
 * The one line a plug-in logs once it has started, so an admin sees in the log which version
 * runs. Name and version come from plugin.yml.
 */
package net.beltaza.discord.lib.platform;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Start-up messages.
 */
public final class Startup {

    private Startup() {}

    /** Logs that the plug-in, with its name and version from plugin.yml, is enabled. */
    public static void announce(JavaPlugin plugin) {
        PluginDescriptionFile description = plugin.getDescription();
        plugin.getLogger().info(description.getName() + " v" + description.getVersion() + " enabled.");
    }
}
