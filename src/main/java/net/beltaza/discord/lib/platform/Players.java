/*
 * Static helpers over Bukkit's online players: one hands each player to a callback through
 * Scheduler.atEntity, and the others build visibility-filtered, case-insensitive prefix-matched
 * name lists for command completion. A non-player sender such as the console is treated as seeing
 * everyone.
 */
package net.beltaza.discord.lib.platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Iteration and completion helpers for online players.
 */
public final class Players {

    private Players() {}

    /** Apply {@code consumer} to each online player on that player's own thread, using a snapshot of the player list. */
    public static void each(Plugin plugin, Consumer<Player> consumer) {
        // The copy fixes the player set before any callback is handed over, so joins or quits
        // during the loop do not affect it.
        for (Player player : List.copyOf(Bukkit.getOnlinePlayers())) {
            Scheduler.atEntity(plugin, player, () -> consumer.accept(player));
        }
    }

    /** Whether {@code sender} can see {@code target} — always true for non-player senders. */
    public static boolean canSee(CommandSender sender, Player target) {
        if (!(sender instanceof Player senderPlayer)) return true;
        return senderPlayer.canSee(target);
    }

    /** Names of players the sender can see. */
    public static List<String> visibleNames(CommandSender sender) {
        return visibleNames(sender, "");
    }

    /** Prefix-filtered (case-insensitive) names of players the sender can see. */
    public static List<String> visibleNames(CommandSender sender, String prefix) {
        // A null prefix becomes empty and matches every name, and a prefix of "St" matches
        // "steve".
        String needle = prefix == null ? "" : prefix.toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!canSee(sender, player)) continue;
            String name = player.getName();
            // Only the comparison is lowercased, so the added name keeps its original casing.
            if (name.toLowerCase(Locale.ROOT).startsWith(needle)) names.add(name);
        }
        return names;
    }
}
