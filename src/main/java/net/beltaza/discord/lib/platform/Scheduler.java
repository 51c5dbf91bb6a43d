/*
 * Runs work that touches an entity. On Bukkit that is the server thread, reached through the
 * scheduler; the entity is part of the signature so callers already name whose work it is.
 */
package net.beltaza.discord.lib.platform;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

/**
 * Scheduling helpers.
 */
public final class Scheduler {

    private Scheduler() {}

    /** Runs a plug-in's task for an entity on the server thread. */
    public static void atEntity(Plugin plugin, Entity entity, Runnable task) {
        Bukkit.getScheduler().runTask(plugin, task);
    }
}
