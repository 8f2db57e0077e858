/*
 * Tells an operator which world and block coordinates a named online player is at right now. The
 * location is read inside the target's scheduler task and sent back as one formatted message.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;
import de.pelrania.adminCommands.util.PlayerUtil;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SeenCommand implements BasicCommand {
    private final AdminCommands plugin;
    public SeenCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player")); return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }
        // Exactly one argument is accepted; zero or two or more print the usage line.
        if (args.length != 1) {
            p.sendMessage(Msg.prefix(plugin) + Msg.format(plugin, "messages.usage", Map.of("usage", "/seen <player>")));
            return;
        }

        // Only online players are found; for anyone else the command reports not found.
        Player target = PlayerUtil.findOnlinePlayer(args[0]);
        if (target == null) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.player_not_found")); return; }

        // The location is read on the target's own scheduler, and the reply is sent from that
        // task.
        target.getScheduler().run(plugin, t -> {
            Location loc = target.getLocation();
            p.sendMessage(Msg.prefix(plugin) +
                    Msg.format(plugin, "messages.seen", Map.of(
                            "player", target.getName(),
                            "world", loc.getWorld().getName(),
                            "x", String.valueOf(loc.getBlockX()),
                            "y", String.valueOf(loc.getBlockY()),
                            "z", String.valueOf(loc.getBlockZ())
                    )));
        }, null);
    }
}
