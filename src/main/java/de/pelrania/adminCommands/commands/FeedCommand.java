/*
 * Operator command that fills the hunger and saturation of the caller or of a named online player,
 * then confirms this to the caller.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;
import de.pelrania.adminCommands.util.PlayerUtil;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Map;

import org.bukkit.entity.Player;

public class FeedCommand implements BasicCommand {
    private final AdminCommands plugin;
    public FeedCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player")); return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }

        // With no argument the caller feeds themself; any arguments after the first are ignored.
        Player target = (args.length == 0) ? p : PlayerUtil.findOnlinePlayer(args[0]);
        if (target == null) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.player_not_found")); return; }

        // The change runs on the target's own entity scheduler. The confirmation is sent from
        // inside the task, so it comes after the values are set. Because the retired callback is
        // null, nothing happens and no message is sent if the target is removed first.
        target.getScheduler().run(plugin, t -> {
            // 20 fills the hunger bar, and saturation is raised to the same value.
            target.setFoodLevel(20);
            target.setSaturation(20f);
            p.sendMessage(Msg.prefix(plugin) +
                    Msg.format(plugin, "messages.fed", Map.of("player", target.getName())));
        }, null);
    }
}
