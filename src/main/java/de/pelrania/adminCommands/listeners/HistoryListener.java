/*
 * Feeds the plugin's history from two events and nothing else: a break becomes a BlockEntry
 * holding the block's type name, world name, integer coordinates and the wall-clock time in
 * milliseconds, and a death by a player's hand stores the killer-to-victim pair by UUID on the
 * shared AdminCommands instance.
 */
package de.pelrania.adminCommands.listeners;

import de.pelrania.adminCommands.AdminCommands;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Records each block a player breaks and, for a killer who is a player, the latest victim.
 */
public class HistoryListener implements Listener {
    private final AdminCommands plugin;
    public HistoryListener(AdminCommands plugin) { this.plugin = plugin; }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Block b = e.getBlock();
        // Only names and numbers are copied out of the Block, so an entry keeps no reference to
        // the block; how many entries survive and in what order is decided by pushBlockHistory.
        plugin.pushBlockHistory(e.getPlayer().getUniqueId(), new AdminCommands.BlockEntry(
                b.getType().name(), b.getWorld().getName(), b.getX(), b.getY(), b.getZ(), System.currentTimeMillis()));
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player victim = e.getEntity();
        // getKiller is null for deaths with no player behind them, so those record nothing.
        if (victim.getKiller() != null) plugin.setLastKilled(victim.getKiller().getUniqueId(), victim.getUniqueId());
    }
}
