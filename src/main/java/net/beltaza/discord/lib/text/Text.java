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

    /** Replaces each %name% by its value; one without a value stays, for a later step to fill. */
    public static String apply(String template, Map<String, String> values) {
        // One pass, so a value that itself contains %...% is never replaced again.
        return VALUE.matcher(template).replaceAll(match -> Matcher.quoteReplacement(
                values.getOrDefault(match.group(1), match.group())));
    }

    /** Sends text as one chat line that opens url when clicked and shows hover (if any) over it. */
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
