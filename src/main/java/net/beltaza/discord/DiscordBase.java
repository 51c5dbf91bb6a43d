/*
 * Gives a plugin a fixed enable and disable flow. onEnable loads settings.yml into the shared
 * config field, then calls the subclass's start(), and calls Startup.announce only if start() returns
 * normally. onDisable only forwards to stop(). The subclass reads that same file through config(),
 * prefix(), message() and lines(), which all depend on onEnable having loaded it first.
 */
package net.beltaza.discord;

import java.util.List;
import java.util.Map;

import net.beltaza.discord.lib.SKModule;
import net.beltaza.discord.lib.config.ConfigFile;
import net.beltaza.discord.lib.platform.Startup;
import net.beltaza.discord.lib.text.Text;

import org.bukkit.command.CommandSender;

/**
 * The shared base: settings.yml, a prefix, messages with %placeholder% values
 * and the start-up line when the plugin starts up.
 */
public abstract class DiscordBase extends SKModule {

    /**
     * Starts the plugin.
     *
     * @throws Exception whatever the start-up threw on - it is printed in full
     */
    protected abstract void start() throws Exception;

    /** Runs when the plugin is switched off. */
    protected void stop() {}

    /**
     * Set once in onEnable before start() runs and null until then, so the accessors below are
     * only usable from start() onward.
     */
    private ConfigFile config;

    @Override
    public final void onEnable() {
        config = new ConfigFile(this, "settings.yml").load(true,
                "server-links.links");
        // A failing start() is caught here, not rethrown. The log names settings.yml's path, the
        // trace is printed and the plugin disables itself rather than staying half started; announce
        // is skipped in that case.
        try {
            start();
            Startup.announce(this);
        } catch (Exception e) {
            getLogger().severe("Startup failed - check plugins/" + getName()
                    + "/" + config.realPath());
            e.printStackTrace();
            disableSelf();
        }
    }

    @Override
    public final void onDisable() {
        stop();
    }

    /** settings.yml. */
    protected ConfigFile config() {
        return config;
    }

    /** The configured prefix, or an empty string. */
    protected String prefix() {
        String value = config.yaml().getString("prefix", "");
        // Never returns null, so callers can concatenate the result directly.
        return value == null ? "" : value;
    }

    /**
     * Sends a message from settings.yml, %name% values and chat colours applied.
     *
     * A missing or empty message sends nothing.
     *
     * @param target the sender or player to message
     * @param key    the message under {@code messages.<key>} in settings.yml
     * @param values the %name% values to substitute
     */
    protected void message(CommandSender target, String key,
            Map<String, String> values) {
        String template = config.yaml().getString("messages." + key, "");
        // A missing key falls back to "", and an empty template returns before anything is sent,
        // so there is never a bare prefix line.
        if (template == null || template.isEmpty()) return;
        // The prefix is joined before substitution, so %name% values inside the prefix are filled
        // too; e.g. prefix "[%player%] " becomes "[Steve] " for a sender named Steve.
        target.sendMessage(Text.chat(Text.apply(prefix() + template, values)));
    }

    /** {@link #message} without values. */
    protected void message(CommandSender target, String key) {
        message(target, key, Map.of());
    }

    /** The raw template lines at {@code messages.<key>}, %placeholders% left in place. */
    protected List<String> lines(String key) {
        // Unlike message, no prefix, colours or values are applied here; callers such as
        // sendInvite resolve each line themselves.
        return config.yaml().getStringList("messages." + key);
    }
}
