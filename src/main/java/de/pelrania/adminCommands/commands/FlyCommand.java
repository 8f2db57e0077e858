/*
 * Toggles flight permission for the calling operator only; the command takes no target.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import org.bukkit.entity.Player;

public class FlyCommand implements BasicCommand {
    private final AdminCommands plugin;
    public FlyCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player")); return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }

        p.getScheduler().run(plugin, t -> {
            // Flips the current permission: false becomes true and turns flight on, true becomes
            // false and turns it off.
            boolean now = !p.getAllowFlight();
            p.setAllowFlight(now);
            // When the permission is taken away, flight the player is in right now is also ended.
            if (!now && p.isFlying()) p.setFlying(false);
            p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, now ? "messages.fly_on" : "messages.fly_off"));
        }, null);
    }
}
