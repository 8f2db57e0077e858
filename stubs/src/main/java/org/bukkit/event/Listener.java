// Stand-in for Bukkit's Listener (see README): the marker of a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
