/*
 * Freezes the inventory of players the plugin flags as inventory-locked by cancelling each
 * item-moving action they trigger: clicking and dragging in inventories, picking up, dropping,
 * placing blocks and consuming items. Each handler looks up the lock flag by UUID through one
 * shared helper when the event fires, so toggling the flag takes effect immediately.
 */
package de.pelrania.adminCommands.listeners;

import de.pelrania.adminCommands.AdminCommands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class InvLockListener implements Listener {
    private final AdminCommands plugin;
    public InvLockListener(AdminCommands plugin) { this.plugin = plugin; }

    /**
     * Single lookup used by every handler, keyed by the player's UUID.
     */
    private boolean locked(Player p) { return plugin.isInvLocked(p.getUniqueId()); }

    @EventHandler public void onClick(InventoryClickEvent e) { if (e.getWhoClicked() instanceof Player p) if (locked(p)) e.setCancelled(true); }
    @EventHandler public void onDrag(InventoryDragEvent e) { if (e.getWhoClicked() instanceof Player p) if (locked(p)) e.setCancelled(true); }
    /**
     * Mobs can pick up items too, so only player pickups are checked.
     */
    @EventHandler public void onPickup(EntityPickupItemEvent e) { if (e.getEntity() instanceof Player p) if (locked(p)) e.setCancelled(true); }
    @EventHandler public void onDrop(PlayerDropItemEvent e) { if (locked(e.getPlayer())) e.setCancelled(true); }
    @EventHandler public void onPlace(BlockPlaceEvent e) { if (locked(e.getPlayer())) e.setCancelled(true); }
    @EventHandler public void onConsume(PlayerItemConsumeEvent e) { if (locked(e.getPlayer())) e.setCancelled(true); }
}
