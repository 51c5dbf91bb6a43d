/*
 * The base of the module's plug-ins. It adds to JavaPlugin only what the shared start-up flow
 * needs: a way for a plug-in to switch itself off when its start fails.
 */
package net.beltaza.discord.lib;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plug-in of the module.
 */
public abstract class SKModule extends JavaPlugin {

    /** Has the server's plugin manager disable this plug-in, so it is not left half started. */
    protected void disableSelf() {
        getServer().getPluginManager().disablePlugin(this);
    }
}
