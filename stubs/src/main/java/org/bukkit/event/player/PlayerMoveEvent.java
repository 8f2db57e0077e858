// Stand-in for Bukkit's PlayerMoveEvent (see README): only the player and the cancelled flag.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    public PlayerMoveEvent(Player player) { super(player); }
}
