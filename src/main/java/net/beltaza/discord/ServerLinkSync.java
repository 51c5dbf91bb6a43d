/*
 * Keeps the server's pause-menu link list in step with server-links in settings.yml by remembering
 * exactly which ServerLink objects it added. Each apply removes those first, then adds one link
 * per valid entry, so repeated applies never duplicate and links from other plugins are left
 * alone. apply and clear both rewrite the ours list and synchronize on the same instance. push
 * only sends the server's current list and follows an apply.
 */
package net.beltaza.discord;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import net.beltaza.discord.lib.platform.Players;
import net.beltaza.discord.lib.text.Text;

import org.bukkit.Bukkit;
import org.bukkit.ServerLinks;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;

/**
 * Mirrors server-links.links into the client's pause-menu "Server Links" screen.
 *
 * This is the only class of the plugin that touches Bukkit's ServerLinks API.
 * DiscordPlugin only uses it inside a LinkageError guard, so a server without
 * the API still starts - it simply lists no links.
 */
final class ServerLinkSync {

    // The links this plugin set up currently - removed again on every apply,
    // so a changed URL never leaves a stale link behind.
    private final List<ServerLinks.ServerLink> ours = new ArrayList<>();

    /**
     * Sets the configured links.
     *
     * @param section the server-links section straight from settings.yml
     * @param link    the configured link, for the {@code %link%} placeholder in a url
     * @param logger  where mistakes in the section are reported
     * @return how many links are now in the pause menu
     */
    synchronized int apply(ConfigurationSection section, String link, Logger logger) {
        ServerLinks server = Bukkit.getServerLinks();
        // Clearing comes before the enabled check, so switching the section off and reloading
        // removes links added earlier.
        clear(server);
        if (section == null || !section.getBoolean("enabled", false)) return 0;

        ConfigurationSection links = section.getConfigurationSection("links");
        if (links == null) return 0;

        // Only direct children count; an entry that is a plain value rather than a section is
        // skipped.
        for (String key : links.getKeys(false)) {
            ConfigurationSection entry = links.getConfigurationSection(key);
            if (entry == null) continue;

            // %link% is filled by the plugin: the same link as the button.
            String url = Text.apply(entry.getString("url", ""),
                    Map.of("link", link)).trim();
            // An entry whose url is missing or empty after substitution is skipped without a
            // warning; e.g. url "%link%" while the link is empty.
            if (url.isEmpty()) continue;

            // toUri rejects anything that is not http(s), leftover '%' from an unknown
            // placeholder, spaces, and hosts without a dot such as localhost.
            URI uri = toUri(url);
            if (uri == null) {
                // Addresses a client cannot open are left out.
                logger.warning("server-links.links." + key + ".url is '" + url
                        + "', which is not a web address a client can open -"
                        + " that link is left out.");
                continue;
            }

            String type = entry.getString("type", "");
            ServerLinks.Type known = null;
            if (type != null && !type.isBlank()) {
                try {
                    // The name is trimmed and upper-cased before the lookup, e.g. " website " is
                    // looked up as WEBSITE.
                    known = ServerLinks.Type.valueOf(type.trim().toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException e) {
                    // An unknown type is not fatal: known stays null, and the entry is added under
                    // its name, or under its key when name is missing.
                    logger.warning("server-links.links." + key + ".type '" + type
                            + "' is not a link type the client knows - using the name instead.");
                }
            }

            // A known type brings its own label; otherwise the client shows the name.
            ours.add(known != null ? server.addLink(known, uri)
                    : server.addLink(Text.chat(entry.getString("name", key)), uri));
        }
        // Counts only the links this call added, since ours was emptied at the start.
        return ours.size();
    }

    /**
     * Sends the online players the current list.
     *
     * Only /discord reload pushes.
     */
    void push(Plugin plugin) {
        // Sends the server-wide list, so players also see links that other plugins added.
        Players.each(plugin, player ->
                player.sendLinks(Bukkit.getServerLinks()));
    }

    /** Removes again what this plugin set. */
    synchronized void clear() {
        // Called on disable; it takes the same lock as apply, so the two never interleave.
        clear(Bukkit.getServerLinks());
    }

    /**
     * Removes this plugin's own links, leaving other links alone.
     *
     * @param server the Bukkit server links to remove from
     */
    private void clear(ServerLinks server) {
        for (ServerLinks.ServerLink link : ours) {
            server.removeLink(link);
        }
        // Emptied after removal so a second clear does nothing and the next apply starts fresh.
        ours.clear();
    }

    /**
     * Turns a configured address into the form a client will open.
     *
     * Only http(s) addresses without '%' or spaces and with a dotted host pass.
     *
     * @param url the address as configured, {@code %link%} already filled in
     * @return the address, or null if a client would not open it
     */
    private static URI toUri(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) return null;
        // '%' catches placeholders that were never filled; a space would make the URI constructor
        // fail anyway.
        if (url.indexOf('%') >= 0 || url.indexOf(' ') >= 0) return null;
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            // The host needs a dot that is not its first character.
            return host != null && host.indexOf('.') > 0 ? uri : null;
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
