/*
 * Shows a per-player inventory menu built from the plugin's MenuConfig, filling the title and
 * items with that viewer's %player% and %link% values. Clicks in the top inventory are mapped to
 * the link and close actions.
 */
package net.beltaza.discord;

import net.beltaza.discord.lib.gui.Menu;
import net.beltaza.discord.lib.gui.MenuConfig;
import net.beltaza.discord.lib.text.Text;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * The Discord menu: a "link" button that closes the inventory and posts
 * the invite into the chat, and a "close" button.
 *
 * The title and the layout get %name% values for the viewer, so each player
 * sees their own name.
 */
public final class DiscordMenu extends Menu {

    /** The plugin behind the values. */
    private final DiscordPlugin plugin;

    /** The layout read from menu-discord.yml. */
    private final MenuConfig config;

    /** @param viewer the one who opened the menu @param plugin the plugin behind the values */
    public DiscordMenu(Player viewer, DiscordPlugin plugin) {
        super(viewer);
        this.plugin = plugin;
        // The layout is taken once at construction; reload closes every open DiscordMenu, so the
        // next one opened uses the new layout.
        this.config = plugin.menu();
    }

    @Override
    protected String title() {
        // The title carries the values too, so it is built fresh every time.
        return Text.apply(config.title(), plugin.values(viewer));
    }

    @Override
    protected int rows() {
        return config.rows();
    }

    @Override
    protected void draw() {
        // The items get the same per-viewer values as the title, so button text can show %player%
        // and %link%.
        config.render(getInventory(), plugin.values(viewer));
    }

    @Override
    protected void onClick(InventoryClickEvent event) {
        // Only clicks in the top inventory count.
        if (!clickedTopInventory(event)) return;

        String action = config.actionAt(event.getSlot());
        // A slot with no configured action gives null, and the click is ignored.
        if (action == null) return;

        switch (action) {
            case "link" -> {
                // Closed first so the invite lands in chat with no inventory over it.
                viewer.closeInventory();
                plugin.sendInvite(viewer);
            }
            case "close" -> viewer.closeInventory();
            default -> { /* a button without a known action does nothing */ }
        }
    }
}
