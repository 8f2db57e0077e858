/*
 * Operator command that restores the caller or a named online player to full health, puts out
 * fire, and confirms this to the caller.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;
import de.pelrania.adminCommands.util.PlayerUtil;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

public class HealCommand implements BasicCommand {
    private final AdminCommands plugin;
    public HealCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player")); return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }

        // Same target rule as feed: no argument means the caller, otherwise the first argument
        // must name an online player.
        Player target = (args.length == 0) ? p : PlayerUtil.findOnlinePlayer(args[0]);
        if (target == null) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.player_not_found")); return; }

        target.getScheduler().run(plugin, t -> {
            // Reads the MAX_HEALTH attribute value after modifiers, so base 20 with a +4 modifier
            // heals to 24.
            double max = target.getAttribute(Attribute.MAX_HEALTH).getValue();
            target.setHealth(max);
            // Zero fire ticks puts out any burning.
            target.setFireTicks(0);
            p.sendMessage(Msg.prefix(plugin) +
                    Msg.format(plugin, "messages.healed", Map.of("player", target.getName())));
        }, null);
    }
}
