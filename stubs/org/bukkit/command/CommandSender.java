/* Stand-in for Bukkit's CommandSender: the console (permissions null: all) or a player's base. */
package org.bukkit.command;

import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;

/**
 * Unlike Bukkit's interface, this is a class: a null permission set grants everything, and
 * messages, chat components included, are printed to the server output instead of delivered.
 */
public class CommandSender {
    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /** Chat components, printed as text with each one's click URL and hover text. */
    public class Spigot {
        public void sendMessage(BaseComponent... components) {
            StringBuilder line = new StringBuilder(TextComponent.toLegacyText(components));
            for (BaseComponent part : components) {
                if (part.getClickEvent() != null) line.append(" {click ").append(part.getClickEvent().getValue());
                if (part.getHoverEvent() != null) line.append(" | hover ").append(TextComponent.toLegacyText(
                        (BaseComponent[]) ((Text) part.getHoverEvent().getContents().get(0)).getValue()));
                if (part.getClickEvent() != null) line.append('}');
            }
            CommandSender.this.sendMessage(line.toString());
        }
    }
}
