/*
 * Answers PlaceholderAPI requests under the skdiscord identifier, reading the plugin's current
 * link and menu switch on every request, so a reload shows up without registering again. Instances
 * come only from register, which DiscordPlugin calls after finding PlaceholderAPI installed.
 */
package net.beltaza.discord;

import java.util.Locale;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

/**
 * The %skdiscord_...% placeholders, hooked into PlaceholderAPI.
 *
 * Registered only when PlaceholderAPI is installed.
 */
final class DiscordPlaceholders extends PlaceholderExpansion {

    /** The plugin behind the values. */
    private final DiscordPlugin plugin;

    /** @param plugin the plugin behind the values */
    private DiscordPlaceholders(DiscordPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Registers the expansion under the identifier "skdiscord".
     *
     * @param plugin the plugin behind the values
     * @return true if PlaceholderAPI accepted it
     */
    static boolean register(DiscordPlugin plugin) {
        // The constructor is private, so this is the only way to create the expansion; the result
        // is PlaceholderAPI's answer to the registration.
        return new DiscordPlaceholders(plugin).register();
    }

    @Override
    public String getIdentifier() {
        return "skdiscord";
    }

    @Override
    public String getAuthor() {
        return "Acme Plugins";
    }

    @Override
    public String getVersion() {
        // Reports the plugin's own version from its description.
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Keep the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer offline, String params) {
        String link = plugin.link();
        // Parameters are lower-cased first, so %skdiscord_LINK% and %skdiscord_link% give the same
        // answer.
        switch (params.toLowerCase(Locale.ROOT)) {
            // The link itself; if it is not set, placeholders.no-link from settings.yml.
            case "link" -> {
                // link is never null, since DiscordPlugin always stores a trimmed string with an
                // empty default.
                return link.isEmpty() ? noLinkText() : link;
            }
            // "true" or "false": is a link set at all.
            case "set" -> {
                return String.valueOf(!link.isEmpty());
            }
            // "true" or "false": is the menu allowed.
            case "menu" -> {
                return String.valueOf(plugin.menuEnabled());
            }
            // Unknown placeholder: null leaves it to PlaceholderAPI.
            default -> {
                return null;
            }
        }
    }

    /** What %skdiscord_link% shows, if the link is not set. */
    private String noLinkText() {
        String value = plugin.config().yaml().getString("placeholders.no-link", "");
        // Never null, so %skdiscord_link% shows an empty string when neither a link nor
        // placeholders.no-link is set.
        return value == null ? "" : value;
    }
}
