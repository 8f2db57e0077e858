/*
 * Toggles whether the caller or a named online player is in the plugin's shared god set, then
 * reports the new state. The set is read and written inside the target's scheduler task, so the
 * toggle is decided when the task runs, not when the command is typed.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;
import de.pelrania.adminCommands.util.PlayerUtil;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Map;

import org.bukkit.entity.Player;

public class GodCommand implements BasicCommand {
    private final AdminCommands plugin;
    public GodCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player")); return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }

        Player target;
        // The first argument, if given, names the target and any further arguments are ignored; an
        // unknown name aborts with no change.
        if (args.length >= 1) {
            target = PlayerUtil.findOnlinePlayer(args[0]);
            if (target == null) {
                stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.player_not_found"));
                return;
            }
        } else target = p;

        target.getScheduler().run(plugin, t -> {
            // Flips membership: a player in the set is removed, any other player is added.
            boolean now = !plugin.isGod(target.getUniqueId());
            if (now) plugin.getGod().add(target.getUniqueId());
            else plugin.getGod().remove(target.getUniqueId());

            // The localized state word is used only when the target is someone other than the
            // caller.
            String state = Msg.get(plugin, now ? "messages.state_on" : "messages.state_off");
            // Self-toggles send one message; otherwise the caller gets the target's name and the
            // state, and the target gets the state alone.
            if (target.equals(p)) {
                target.sendMessage(Msg.prefix(plugin) +
                        Msg.get(plugin, now ? "messages.god_on_self" : "messages.god_off_self"));
            } else {
                p.sendMessage(Msg.prefix(plugin) +
                        Msg.format(plugin, "messages.god_set_sender", Map.of("player", target.getName(), "state", state)));
                target.sendMessage(Msg.prefix(plugin) +
                        Msg.format(plugin, "messages.god_set_target", Map.of("state", state)));
            }
        }, null);
    }
}
