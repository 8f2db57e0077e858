/*
 * One class backs both freeze and unfreeze, and the flag given at registration picks which. It
 * resolves exactly one online target by name. Then, on that player's scheduler, it adds or removes
 * the target's UUID in the plugin's shared frozen set and messages both the sender and the target.
 * When freezing, it also stops the target's current motion; membership in the set is the only
 * state it keeps.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;
import de.pelrania.adminCommands.util.PlayerUtil;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class FreezeCommand implements BasicCommand {

    private final AdminCommands plugin;
    /**
     * True for freeze, false for unfreeze; it also picks the usage text and the messages.
     */
    private final boolean freeze;

    public FreezeCommand(AdminCommands plugin, boolean freeze) {
        this.plugin = plugin;
        this.freeze = freeze;
    }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player"));
            return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }

        // Exactly one argument is accepted. The usage text follows the flag, for example
        // "/unfreeze <player>". Errors go to the command sender, which need not be the executor p.
        if (args.length != 1) {
            stack.getSender().sendMessage(Msg.prefix(plugin) +
                    Msg.format(plugin, "messages.usage", Map.of("usage", "/" + (freeze ? "freeze" : "unfreeze") + " <player>")));
            return;
        }

        Player target = PlayerUtil.findOnlinePlayer(args[0]);
        if (target == null) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.player_not_found"));
            return;
        }

        // The set update, the motion stop and both messages all run together on the target's
        // scheduler.
        target.getScheduler().run(plugin, t -> {
            if (freeze) {
                plugin.getFrozen().add(target.getUniqueId());
                // Zero velocity cancels momentum the target has at this moment, and sprinting is
                // switched off.
                target.setVelocity(new Vector(0,0,0));
                target.setSprinting(false);
                stack.getSender().sendMessage(Msg.prefix(plugin) +
                        Msg.format(plugin, "messages.freeze_target", Map.of("player", target.getName())));
                target.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.freeze_you"));
            } else {
                // Unfreezing a player who is not frozen removes nothing, but both messages are
                // still sent.
                plugin.getFrozen().remove(target.getUniqueId());
                stack.getSender().sendMessage(Msg.prefix(plugin) +
                        Msg.format(plugin, "messages.unfreeze_target", Map.of("player", target.getName())));
                target.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.unfreeze_you"));
            }
        }, null);
    }
}
