/* Stand-in for Bukkit's Entity: something in the world, here only players. */
package org.bukkit.entity;

public interface Entity {
}
