/*
 * A menu layout read from YAML: title, rows and items, each with slot, material, name, lore and
 * an optional action. An entry that can't be shown is warned about and left out, so one typo
 * costs one button, not the whole menu.
 */
package net.beltaza.discord.lib.gui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.beltaza.discord.lib.text.Text;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** A menu layout: title (%name% values and & colours left in), 1 to 6 rows, buttons by slot. */
public record MenuConfig(String title, int rows, Map<Integer, Item> items) {

    /** One button: what it shows and what a click on it does (null: nothing). */
    record Item(Material material, String name, List<String> lore, String action) {}

    /** Reads the layout at path; a missing section gives an empty layout, both warned through logger. */
    public static MenuConfig load(ConfigurationSection yaml, String path, Logger logger) {
        ConfigurationSection section = yaml.getConfigurationSection(path);
        if (section == null) {
            logger.warning(path + " is missing - the menu is empty.");
            return new MenuConfig("", 1, Map.of());
        }
        // A chest has 1 to 6 rows; any other number is taken as the nearest.
        int rows = Math.max(1, Math.min(6, section.getInt("rows", 3)));
        Map<Integer, Item> items = new HashMap<>();
        ConfigurationSection entries = section.getConfigurationSection("items");
        for (String key : entries == null ? List.<String>of() : entries.getKeys(false)) {
            ConfigurationSection entry = entries.getConfigurationSection(key);
            if (entry == null) continue;
            Material material = Material.matchMaterial(entry.getString("material", ""));
            int slot = entry.getInt("slot", -1);
            if (material == null) {
                logger.warning(path + ".items." + key + ": unknown material '"
                        + entry.getString("material", "") + "' - left out.");
            } else if (slot < 0 || slot >= rows * 9) {
                logger.warning(path + ".items." + key + ": slot " + slot + " is outside the rows - left out.");
            } else {
                items.put(slot, new Item(material, entry.getString("name", ""),
                        entry.getStringList("lore"), entry.getString("action", null)));
            }
        }
        return new MenuConfig(section.getString("title", ""), rows, items);
    }

    /** Puts each button into its slot, the %name% values and colours applied to name and lore. */
    public void render(Inventory inventory, Map<String, String> values) {
        items.forEach((slot, item) -> {
            ItemStack stack = new ItemStack(item.material());
            ItemMeta meta = stack.getItemMeta();
            meta.setDisplayName(Text.chat(Text.apply(item.name(), values)));
            meta.setLore(item.lore().stream().map(line -> Text.chat(Text.apply(line, values))).toList());
            stack.setItemMeta(meta);
            inventory.setItem(slot, stack);
        });
    }

    /** The action of the button in slot, or null. */
    public String actionAt(int slot) {
        Item item = items.get(slot);
        return item == null ? null : item.action();
    }
}
