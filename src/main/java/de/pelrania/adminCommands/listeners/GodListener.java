/*
 * Cancels every damage event whose target is a player the plugin flags as god mode, whatever the
 * damage cause; damage to other entities passes through untouched.
 */
package de.pelrania.adminCommands.listeners;

import de.pelrania.adminCommands.AdminCommands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class GodListener implements Listener {
    private final AdminCommands plugin;
    public GodListener(AdminCommands plugin) { this.plugin = plugin; }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (plugin.isGod(p.getUniqueId())) e.setCancelled(true);
    }
}
