/* Stand-in for PlaceholderAPI's PlaceholderExpansion: answers %identifier_...% requests. */
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean persist() {
        return false;
    }

    public String onRequest(OfflinePlayer player, String params) {
        return null;
    }

    /** False when PlaceholderAPI is missing or the identifier is taken. */
    public boolean register() {
        return Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI")
                instanceof PlaceholderAPI papi && papi.expansions.putIfAbsent(getIdentifier(), this) == null;
    }
}
