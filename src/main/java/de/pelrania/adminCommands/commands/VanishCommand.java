/*
 * Toggles vanish for an operator player who runs the command, and rejects the console and
 * non-operators with config messages. The state itself lives in the plugin: the task reads the
 * current state with isVanished, stores the inverse with applyVanishState, and reports the new
 * state.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import org.bukkit.entity.Player;

public class VanishCommand implements BasicCommand {
    private final AdminCommands plugin;
    public VanishCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player"));
            return;
        }
        if (!p.isOp()) {
            p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission"));
            return;
        }

        p.getScheduler().run(plugin, task -> {
            // The state is read and written in the same scheduled task, so the toggle is based on
            // the state at the moment it runs.
            boolean newState = !plugin.isVanished(p.getUniqueId());
            plugin.applyVanishState(p.getUniqueId(), newState);
            p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, newState ? "messages.vanish_on" : "messages.vanish_off"));
        }, null);
    }
}
