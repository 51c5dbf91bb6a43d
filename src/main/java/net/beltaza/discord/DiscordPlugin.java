/*
 * Wires the plugin together. start() loads menu-discord.yml and copies the link, menu switch,
 * sounds and layout into fields. It then registers the menu listener, the /discord command and, if
 * present, the PlaceholderAPI expansion, and mirrors server-links into the pause menu. The
 * command, menu and placeholders all read those fields, so reload() refreshes them in place: it
 * closes menus, reloads both files, then applies the settings and links again.
 */
package net.beltaza.discord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.beltaza.discord.lib.config.ConfigFile;
import net.beltaza.discord.lib.gui.MenuConfig;
import net.beltaza.discord.lib.gui.MenuListener;
import net.beltaza.discord.lib.gui.Menus;
import net.beltaza.discord.lib.sound.Sounds;
import net.beltaza.discord.lib.text.Text;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The Discord invite as a menu button and a chat message - and, on servers
 * with Bukkit's ServerLinks API, as links in the client's pause menu.
 *
 * The link is read from settings.yml. The menu layout is menu-discord.yml,
 * with the actions "link" and "close".
 */
public final class DiscordPlugin extends DiscordBase {

    /** menu-discord.yml. */
    private ConfigFile menuFile;

    /** The menu layout. */
    private MenuConfig menu;

    /** The sounds behind the menu and the chat. */
    private Sounds sounds;

    /** Whether the menu is allowed. */
    private boolean menuEnabled;

    /** The configured link, trimmed; empty if not set. */
    private String link = "";

    /** The server-link sync, or null when the server cannot list links. */
    private Object serverLinks;

    /** True if the missing server-links API has already been reported. */
    private boolean serverLinksMissing;

    @Override
    protected void start() {
        // Must load before applySettings, which reads the layout from menuFile.
        menuFile = new ConfigFile(this, "menu-discord.yml").load(true);
        applySettings();

        getServer().getPluginManager().registerEvents(new MenuListener(this), this);

        // false: start-up sends nothing to online players; only reload pushes. A zero count, from
        // a disabled section or a missing API, logs nothing.
        int applied = syncServerLinks(false);
        if (applied > 0) {
            getLogger().info(applied + " link(s) in the pause menu (server-links).");
        }

        DiscordCommand command = new DiscordCommand(this);
        getCommand("discord").setExecutor(command);
        getCommand("discord").setTabCompleter(command);

        // PlaceholderAPI is optional; without it nothing hooks in.
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // DiscordPlaceholders is only touched after the presence check, so a server without
            // PlaceholderAPI never loads it.
            if (DiscordPlaceholders.register(this)) {
                getLogger().info("PlaceholderAPI hooked: %skdiscord_...% is available.");
            } else {
                getLogger().warning("PlaceholderAPI is installed but refused the expansion.");
            }
        }
    }

    /** Grabs the switches and the link from settings.yml, the layout from its file. */
    private void applySettings() {
        YamlConfiguration yaml = config().yaml();
        // Defaults to true, so a settings.yml without menu.enabled still opens the menu for
        // players.
        menuEnabled = yaml.getBoolean("menu.enabled", true);

        String raw = yaml.getString("link", "");
        // Trimmed so surrounding spaces are not taken as a link; e.g. "  " becomes "", and
        // sendInvite then answers link-not-set.
        link = raw == null ? "" : raw.trim();

        // A new Sounds is built on every apply, so a reload replaces the old one.
        sounds = new Sounds(yaml.getConfigurationSection("sounds"));
        MenuListener.useSounds(this, sounds);
        menu = MenuConfig.load(menuFile.yaml(), "menu.layout", getLogger());
    }

    /** Closes open menus, reloads both files and re-applies the server links. */
    public void reload() {
        // Close first, while the old layout is still in place.
        Menus.closeAll(this, holder -> holder instanceof DiscordMenu);

        // Both files reload before applySettings so it reads the new values, and syncServerLinks
        // then gets the new link.
        config().load(true);
        menuFile.load(true);
        applySettings();
        // true, so online players are sent the updated list right away.
        syncServerLinks(true);
    }

    @Override
    protected void stop() {
        // Set only when the sync was created; any LinkageError or runtime failure while clearing
        // is swallowed so disabling always completes.
        if (serverLinks != null) {
            try {
                ((ServerLinkSync) serverLinks).clear();
            } catch (LinkageError | RuntimeException ignored) {
            }
        }
    }

    /**
     * Applies the server-links section of settings.yml - but only when the server has the API for it.
     *
     * The sync is held as an Object and created inside the try, so a server
     * without the ServerLinks API only raises a LinkageError here: the plugin
     * still starts and simply has no server links.
     *
     * @param push send the online players the new list - /discord reload only
     * @return how many links are in the pause menu now
     */
    private int syncServerLinks(boolean push) {
        try {
            // Created on first use and kept across reloads, so its record of the links it added
            // survives and the next apply can remove them.
            if (serverLinks == null) serverLinks = new ServerLinkSync();
            ConfigurationSection section = config().yaml().getConfigurationSection("server-links");
            // The trimmed link is passed so a url of %link% points to the same address as the menu
            // button.
            int applied = ((ServerLinkSync) serverLinks).apply(section, link, getLogger());
            if (push) ((ServerLinkSync) serverLinks).push(this);
            return applied;
        } catch (LinkageError e) {
            // The flag limits the warning to once per run even though every reload retries. It is
            // only logged when server-links.enabled is true, so servers that never asked for the
            // feature stay quiet.
            if (!serverLinksMissing) {
                serverLinksMissing = true;
                if (config().yaml().getBoolean("server-links.enabled", false)) {
                    getLogger().warning("server-links: this server has no server links"
                            + " (Minecraft 1.21 or newer) - the pause menu button is skipped.");
                }
            }
            // Reset to null so the next reload tries to create the sync again.
            serverLinks = null;
            return 0;
        } catch (RuntimeException e) {
            // Other failures keep the existing sync, are logged on every attempt and report zero
            // links.
            getLogger().warning("server-links could not be applied: " + e);
            return 0;
        }
    }

    /** The menu layout. */
    public MenuConfig menu() {
        return menu;
    }

    /** The sounds. */
    public Sounds sounds() {
        return sounds;
    }

    /** Whether the menu is allowed. */
    public boolean menuEnabled() {
        return menuEnabled;
    }

    /** The configured link, trimmed; empty if not set. */
    public String link() {
        return link;
    }

    /**
     * The %name% values for a sender, for titles, buttons and messages.
     *
     * @param who the sender the values count for
     * @return %player% and %link%
     */
    public Map<String, String> values(CommandSender who) {
        // A fresh mutable map on every call, so a caller can add entries without affecting anyone
        // else.
        Map<String, String> values = new HashMap<>();
        values.put("player", who.getName());
        values.put("link", link);
        return values;
    }

    /**
     * Sends the invite: text from settings.yml, the URL as a clickable part.
     *
     * @param target the sender to message
     */
    public void sendInvite(CommandSender target) {
        // An empty link stops here with the link-not-set message, so no empty clickable URL is
        // ever sent.
        if (link.isEmpty()) {
            message(target, "link-not-set");
            return;
        }
        Map<String, String> values = values(target);
        String hover = config().yaml().getString("messages.invite-hover", "");
        // Each raw line is resolved separately, and unlike message no prefix is added.
        for (String line : lines("invite")) {
            String resolved = Text.apply(line, values);
            // The URL line(s) become clickable; everything else is plain chat.
            if (line.contains("%link%")) {
                // The test runs on the raw line, so only lines naming %link% themselves become
                // clickable; the click target is always the plain link, and the hover text gets
                // the same values.
                Text.sendLink(target, resolved, link, Text.apply(hover, values));
            } else {
                target.sendMessage(Text.chat(resolved));
            }
        }
        // Sounds need a Player, so console senders get the text only.
        if (target instanceof Player player) {
            sounds.play(player, "link");
        }
    }

    /** The raw {@code messages.invite} lines. */
    public List<String> inviteLines() {
        return lines("invite");
    }

    /** Sends a single-line message from messages.* (prefix included). */
    public void say(CommandSender target, String key) {
        message(target, key);
    }
}
