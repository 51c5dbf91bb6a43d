/*
 * Plays the sounds named in the sounds section of settings.yml. Each use (link, click) has its
 * key there; a missing or empty key means that use is silent.
 */
package net.beltaza.discord.lib.sound;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * The configured sounds.
 */
public final class Sounds {

    /** The sounds section, or null when there is none. */
    private final ConfigurationSection section;

    /** @param section the sounds section of settings.yml; null: no sounds */
    public Sounds(ConfigurationSection section) {
        this.section = section;
    }

    /** Plays the sound named under key (e.g. "click": ui.button.click) at the player. */
    public void play(Player player, String key) {
        if (section == null) return;
        String sound = section.getString(key, "");
        // An empty value is how an admin switches one sound off.
        if (sound == null || sound.isBlank()) return;
        player.playSound(player, sound.trim(), 1f, 1f);
    }
}
