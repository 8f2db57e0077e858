/*
 * Shows an operator the recorded block breaks and the last kill of a player named online or
 * offline. The name is resolved to a UUID, trying online players first. The plugin's newest-first
 * history is then printed as numbered lines, followed by one last-kill line. Only what the plugin
 * has recorded since it was created can appear.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;
import de.pelrania.adminCommands.util.PlayerUtil;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class HistoryCommand implements BasicCommand {

    private final AdminCommands plugin;
    public HistoryCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player"));
            return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }

        if (args.length != 1) {
            p.sendMessage(Msg.prefix(plugin) + Msg.format(plugin, "messages.usage", Map.of("usage", "/history <player>")));
            return;
        }

        String name = args[0];
        UUID uuid = null;
        // An online match gives the UUID directly; otherwise the name goes to the offline lookup.
        Player online = PlayerUtil.findOnlinePlayer(name);
        if (online != null) uuid = online.getUniqueId();
        if (uuid == null) {
            OfflinePlayer off = Bukkit.getOfflinePlayer(name);
            if (off != null && off.getUniqueId() != null) uuid = off.getUniqueId();
        }
        if (uuid == null) {
            p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.player_not_found"));
            return;
        }

        // The header repeats the name as typed, not a resolved spelling.
        p.sendMessage(Msg.prefix(plugin) + Msg.format(plugin, "messages.history_header", Map.of("player", name)));

        List<AdminCommands.BlockEntry> entries = plugin.getBlockHistory(uuid);
        // Shows only the clock time in the server's default time zone, so breaks from different
        // days look alike. A new formatter is made on each call, so no instance is shared.
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");
        if (entries.isEmpty()) {
            p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.history_none"));
        } else {
            // Numbering starts at 1 for the newest break, because the history list is newest
            // first.
            int index = 0;
            for (AdminCommands.BlockEntry e : entries) {
                index++;
                p.sendMessage(Msg.prefix(plugin) + Msg.format(plugin, "messages.history_line", Map.of(
                        "index", String.valueOf(index),
                        "material", e.material,
                        "world", e.world,
                        "x", String.valueOf(e.x),
                        "y", String.valueOf(e.y),
                        "z", String.valueOf(e.z),
                        "time", fmt.format(new Date(e.timeMillis))
                )));
            }
        }

        // Last kill
        UUID lastKilled = plugin.getLastKilled(uuid);
        if (lastKilled != null) {
            // When no name is known for the victim, the raw UUID string is shown instead.
            OfflinePlayer victim = Bukkit.getOfflinePlayer(lastKilled);
            String victimName = (victim != null && victim.getName() != null) ? victim.getName() : lastKilled.toString();
            p.sendMessage(Msg.prefix(plugin) + Msg.format(plugin, "messages.history_last_kill", Map.of("player", victimName)));
        } else {
            p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.history_last_kill_none"));
        }
    }
}
