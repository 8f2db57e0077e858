package de.pelrania.adminCommands.listeners;

import de.pelrania.adminCommands.AdminCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Cancels every move of a frozen player. Other players move freely.
 */
public class FreezeListener implements Listener {
    private final AdminCommands plugin;
    public FreezeListener(AdminCommands plugin) { this.plugin = plugin; }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (plugin.isFrozen(e.getPlayer().getUniqueId())) e.setCancelled(true);
    }
}
