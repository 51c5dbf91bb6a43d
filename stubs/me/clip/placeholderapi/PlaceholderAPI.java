/* Stand-in for PlaceholderAPI's entry point: fills %identifier_params% through the expansions. */
package me.clip.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_\\s]+)_([^%\\s]+)%");

    /** A placeholder without an answer stays as it is. */
    public static String setPlaceholders(OfflinePlayer player, String text) {
        if (!(Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI")
                instanceof PlaceholderAPIPlugin papi)) return text;
        return PLACEHOLDER.matcher(text).replaceAll(match -> {
            PlaceholderExpansion expansion = papi.expansions().get(match.group(1));
            String value = expansion == null ? null : expansion.onRequest(player, match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        });
    }
}
