/*
 * Toggles whether the calling operator is in the plugin's shared inventory-lock set; there is no
 * target argument, so players can only change their own entry.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import org.bukkit.entity.Player;

public class InvLockCommand implements BasicCommand {

    private final AdminCommands plugin;
    public InvLockCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player")); return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }

        p.getScheduler().run(plugin, t -> {
            // Flips membership on the caller's scheduler and picks the on or off message from the
            // new state.
            boolean now = !plugin.isInvLocked(p.getUniqueId());
            if (now) plugin.getInvLocked().add(p.getUniqueId());
            else plugin.getInvLocked().remove(p.getUniqueId());
            p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, now ? "messages.invlock_on" : "messages.invlock_off"));
        }, null);
    }
}
