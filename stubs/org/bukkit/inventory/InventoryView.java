/* Stand-in for Bukkit's InventoryView: the inventory a player has open over its own. */
package org.bukkit.inventory;

public record InventoryView(Inventory getTopInventory, Inventory getBottomInventory) {}
