/*
 * Handles vanish visibility and messages around joins and quits. On join, a task on the joiner's
 * entity scheduler decides which vanished players the joiner may see. The join or quit message is
 * also removed for a vanished player when the config setting allows it, which it does by default.
 */
package de.pelrania.adminCommands.listeners;

import de.pelrania.adminCommands.AdminCommands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class VanishListener implements Listener {
    private final AdminCommands plugin;
    public VanishListener(AdminCommands plugin) { this.plugin = plugin; }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        var joiner = e.getPlayer();

        // Sync-Pass im Folia-Scheduler (Entity-Scheduler)
        joiner.getScheduler().run(plugin, task -> {
            // Read once so every other player is compared against the joiner's state at task time.
            boolean joinerVanished = plugin.isVanished(joiner.getUniqueId());
            for (Player other : joiner.getServer().getOnlinePlayers()) {
                if (other.getUniqueId().equals(joiner.getUniqueId())) continue;
                if (plugin.isVanished(other.getUniqueId())) {
                    // Vanished joiners see other vanished players; non-vanished joiners have them
                    // hidden; non-vanished others are left as they are.
                    if (joinerVanished) joiner.showPlayer(plugin, other);
                    else joiner.hidePlayer(plugin, other);
                }
            }
        }, null);

        // Optional: Join-Message unterdrücken, wenn der Spieler vanished ist
        if (plugin.getConfig().getBoolean("settings.vanish.hide_join_quit_messages", true)
                && plugin.isVanished(joiner.getUniqueId())) {
            // A null join message removes the broadcast; the setting defaults to true when the key
            // is absent.
            e.setJoinMessage(null);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if (plugin.getConfig().getBoolean("settings.vanish.hide_join_quit_messages", true)
                && plugin.isVanished(e.getPlayer().getUniqueId())) {
            // Same rule as on join, so a vanished player leaves silently by default.
            e.setQuitMessage(null);
        }
    }
}
