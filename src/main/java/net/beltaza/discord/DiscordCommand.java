/*
 * Handles /discord. The reload argument rereads the plugin's files; any other call opens a
 * DiscordMenu for a player or sends the invite in chat. Each path checks its permission first, and
 * tab completion offers only reload.
 */
package net.beltaza.discord;

import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /discord - opens the menu for players when it is enabled, otherwise sends the invite.
 *
 * Needs skdiscord.use; "/discord reload" needs skdiscord.reload.
 */
public final class DiscordCommand implements CommandExecutor, TabCompleter {

    /** The plugin behind the answers. */
    private final DiscordPlugin plugin;

    /** @param plugin the plugin behind the answers */
    public DiscordCommand(DiscordPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command,
            String label, String[] args) {
        // The reload branch is checked before skdiscord.use, so a sender holding only
        // skdiscord.reload can still reload.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("skdiscord.reload")) {
                plugin.say(sender, "no-permission");
                return true;
            }
            plugin.reload();
            plugin.say(sender, "reloaded");
            return true;
        }

        if (!sender.hasPermission("skdiscord.use")) {
            plugin.say(sender, "no-permission");
            return true;
        }
        // Console and other non-player senders always get the chat invite because only a Player
        // can view the menu; players get it too when the menu is switched off.
        if (sender instanceof Player player && plugin.menuEnabled()) {
            new DiscordMenu(player, plugin).open();
        } else {
            plugin.sendInvite(sender);
        }
        // Always true, so Bukkit never prints the command's usage line.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command,
            String label, String[] args) {
        // The first argument matches case-insensitively as a prefix: "" or "RE" suggests reload,
        // while "x" or a sender without skdiscord.reload gets an empty list.
        if (args.length == 1 && sender.hasPermission("skdiscord.reload")
                && "reload".startsWith(args[0].toLowerCase(Locale.ROOT))) {
            return List.of("reload");
        }
        return List.of();
    }
}
