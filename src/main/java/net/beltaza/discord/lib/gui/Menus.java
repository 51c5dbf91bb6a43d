/*
 * Acts on the menus players have open, e.g. to close them all before a reload changes the
 * layout under them.
 */
package net.beltaza.discord.lib.gui;

import java.util.function.Predicate;

import net.beltaza.discord.lib.platform.Players;

import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;

/**
 * Helpers over open menus.
 */
public final class Menus {

    private Menus() {}

    /** Closes the view of every online player whose open inventory's holder passes filter. */
    public static void closeAll(Plugin plugin, Predicate<InventoryHolder> filter) {
        Players.each(plugin, player -> {
            if (filter.test(player.getOpenInventory().getTopInventory().getHolder())) {
                player.closeInventory();
            }
        });
    }
}
