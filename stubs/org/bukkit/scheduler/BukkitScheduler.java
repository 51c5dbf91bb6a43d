/* Stand-in for Bukkit's BukkitScheduler: the stand-in server has one thread; tasks run at once. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    public void runTask(Plugin plugin, Runnable task) {
        task.run();
    }
}
