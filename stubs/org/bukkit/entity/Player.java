/* Stand-in for Bukkit's Player: a sender with an inventory and a view; what it gets is printed. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.ServerLinks;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Prints what would reach a client: opened and closed inventories with their items, sounds and
 * links; unlike Bukkit's interface, canSee always gives true and playSound ignores place, volume
 * and pitch.
 */
public class Player extends CommandSender implements Entity, OfflinePlayer, InventoryHolder {
    private final Inventory inventory = new Inventory(this, 36, "Inventory");
    private final InventoryView own = new InventoryView(new Inventory(this, 5, "Crafting"), inventory);
    private InventoryView view = own;

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public boolean canSee(Player other) {
        return true;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory top) {
        closeInventory();
        view = new InventoryView(top, inventory);
        show("opens \"" + top.getTitle() + "\" (" + top.getSize() + " slots)");
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item != null) {
                show("  slot " + slot + ": " + item.getType() + " \""
                        + item.getItemMeta().getDisplayName() + "\" " + item.getItemMeta().getLore());
            }
        }
        return view;
    }

    public void closeInventory() {
        if (view == own) return;
        show("closes \"" + view.getTopInventory().getTitle() + "\"");
        view = own;
    }

    public void sendLinks(ServerLinks links) {
        show("is sent the server links " + links.getLinks());
    }

    public void playSound(Entity at, String sound, float volume, float pitch) {
        show("hears " + sound);
    }

    private void show(String what) {
        Bukkit.getServer().print("* " + getName() + " " + what);
    }
}
