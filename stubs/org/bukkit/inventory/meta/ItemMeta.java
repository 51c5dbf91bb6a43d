/* Stand-in for Bukkit's ItemMeta, a plain class here: an item's display name and lore. */
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
    private String displayName = "";
    private List<String> lore = List.of();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> value) {
        lore = value;
    }
}
