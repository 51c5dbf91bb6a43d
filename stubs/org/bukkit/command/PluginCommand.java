/* Stand-in for Bukkit's PluginCommand: a plugin.yml command, run through its executor. */
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * An unset executor or completer gives a usage line and no completions here, where Bukkit falls
 * back to the plug-in itself, then to player names.
 */
public class PluginCommand extends Command {
    private final JavaPlugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(JavaPlugin owner) {
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor value) {
        executor = value;
    }

    public void setTabCompleter(TabCompleter value) {
        completer = value;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled()) {
            sender.sendMessage("Cannot execute /" + label + ": " + owner.getName() + " is disabled.");
        } else if (executor == null || !executor.onCommand(sender, this, label, args)) {
            sender.sendMessage("Usage: /" + label);
        }
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        return owner.isEnabled() && completer != null
                ? completer.onTabComplete(sender, this, label, args) : List.of();
    }
}
