/*
 * Handles the speed command for an operator player: it checks the sender, requires exactly one
 * integer argument from 1 to 10, and scales it to a float speed. The speed is then applied on the
 * player's entity scheduler, as fly speed if the player is flying and as walk speed otherwise.
 * Each rejected input sends a prefixed config message and returns early.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Map;

import org.bukkit.entity.Player;

public class SpeedCommand implements BasicCommand {
    private final AdminCommands plugin;
    public SpeedCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player"));
            return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin,"messages.no_permission")); return; }
        if (args.length != 1) { p.sendMessage(Msg.prefix(plugin) + Msg.format(plugin,"messages.usage", Map.of("usage","/speed <1-10>"))); return; }

        int level;
        // Non-numeric input such as "fast" throws here and gets the same invalid-speed message as
        // an out-of-range number.
        try { level = Integer.parseInt(args[0]); }
        catch (NumberFormatException e) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin,"messages.speed_invalid")); return; }
        if (level < 1 || level > 10) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin,"messages.speed_invalid")); return; }

        // Maps 1..10 to 0.1..1.0 (for example, 5 gives 0.5), so the later clamp never alters the
        // value.
        float speed = level / 10f;
        p.getScheduler().run(plugin, task -> {
            // Flight state is read when the task runs, not when the command was typed.
            if (p.isFlying()) {
                p.setFlySpeed(Math.min(1f, Math.max(-1f, speed))); // bleibt unverändert, -1..1
                p.sendMessage(Msg.prefix(plugin) + Msg.format(plugin,"messages.speed_set_fly", Map.of("level", String.valueOf(level))));
            } else {
                p.setWalkSpeed(Math.min(1f, Math.max(-1f, speed)));
                p.sendMessage(Msg.prefix(plugin) + Msg.format(plugin,"messages.speed_set_walk", Map.of("level", String.valueOf(level))));
            }
        }, null);
    }
}
