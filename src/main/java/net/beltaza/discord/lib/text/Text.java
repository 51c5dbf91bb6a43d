/*
 * Text helpers for chat: & colour codes, %name% values and one clickable chat line. Colours and
 * the clickable line use bungeecord-chat, which the server ships.
 */
package net.beltaza.discord.lib.text;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;

/**
 * Colours, values and links in chat text.
 */
public final class Text {

    /** A %name% value: no spaces or % inside, so a plain "50% off" is not taken for one. */
    private static final Pattern VALUE = Pattern.compile("%([^%\\s]+)%");

    private Text() {}

    /** Turns & colour codes into chat colours. */
    public static String chat(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Replaces each %name% by its value.
     *
     * @param template the text with %name% values
     * @param values   the values by name
     * @return the text; a %name% without a value stays as it is, for a later step to fill
     */
    public static String apply(String template, Map<String, String> values) {
        // One pass, so a value that itself contains %...% is never replaced again.
        return VALUE.matcher(template).replaceAll(match -> Matcher.quoteReplacement(
                values.getOrDefault(match.group(1), match.group())));
    }

    /**
     * Sends one chat line that opens a URL when clicked.
     *
     * @param target who gets it
     * @param text   the line, with & colours
     * @param url    what a click opens
     * @param hover  what hovering shows, with & colours; empty: nothing
     */
    public static void sendLink(CommandSender target, String text, String url, String hover) {
        TextComponent line = new TextComponent(TextComponent.fromLegacyText(chat(text)));
        line.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
        if (!hover.isEmpty()) {
            line.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                    new net.md_5.bungee.api.chat.hover.content.Text(TextComponent.fromLegacyText(chat(hover)))));
        }
        target.spigot().sendMessage(line);
    }
}
