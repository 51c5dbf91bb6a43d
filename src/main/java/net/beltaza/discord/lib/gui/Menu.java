/*
 * The base of a chest menu shown to one player. The menu is its inventory's holder, which is how
 * MenuListener knows a click belongs to a menu and hands it on.
 */
package net.beltaza.discord.lib.gui;

import net.beltaza.discord.lib.text.Text;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * A chest menu for one viewer.
 */
public abstract class Menu implements InventoryHolder {

    /** The player the menu is shown to. */
    protected final Player viewer;

    /** The menu's inventory; created by open(). */
    private Inventory inventory;

    /** @param viewer the player the menu is shown to */
    protected Menu(Player viewer) {
        this.viewer = viewer;
    }

    /** The title, with & colours. */
    protected abstract String title();

    /** The number of rows, 1 to 6. */
    protected abstract int rows();

    /** Puts the items into the inventory. */
    protected abstract void draw();

    /** Handles a click in the open menu; MenuListener has cancelled it already. */
    protected abstract void onClick(InventoryClickEvent event);

    /** Builds the inventory, draws it and shows it to the viewer. */
    public void open() {
        inventory = Bukkit.createInventory(this, rows() * 9, Text.chat(title()));
        draw();
        viewer.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /** Whether the click landed in the menu itself rather than the viewer's own inventory. */
    protected boolean clickedTopInventory(InventoryClickEvent event) {
        return event.getClickedInventory() == inventory;
    }
}
