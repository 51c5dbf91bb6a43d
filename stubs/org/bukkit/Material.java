/* Stand-in for Bukkit's Material: a few item types for menus, not the game's whole list. */
package org.bukkit;

import java.util.Locale;

public enum Material {
    PAPER, BARRIER, BOOK, OAK_SIGN, PLAYER_HEAD;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase(Locale.ROOT).replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
