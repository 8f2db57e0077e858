/*
 * Lets an operator player push earlier chat off every screen by broadcasting blank lines, then
 * announces who cleared it.
 */
package de.pelrania.adminCommands.commands;

import de.pelrania.adminCommands.AdminCommands;
import de.pelrania.adminCommands.util.Msg;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ClearChatCommand implements BasicCommand {

    private final AdminCommands plugin;
    public ClearChatCommand(AdminCommands plugin) { this.plugin = plugin; }

    @Override
    public void execute(CommandSourceStack stack, String[] args) {
        // Executors that are not players, such as the console, are refused before the op check.
        if (!(stack.getExecutor() instanceof Player p)) {
            stack.getSender().sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.only_player"));
            return;
        }
        if (!p.isOp()) { p.sendMessage(Msg.prefix(plugin) + Msg.get(plugin, "messages.no_permission")); return; }

        // The line count comes from settings.clearchat.lines, defaults to 150 and is floored at 1,
        // so a configured 0 still sends one blank line before the announcement.
        int lines = Math.max(1, plugin.getConfig().getInt("settings.clearchat.lines", 150));
        for (int i=0;i<lines;i++) Bukkit.broadcastMessage(" ");
        Bukkit.broadcastMessage(Msg.prefix(plugin) +
                Msg.format(plugin, "messages.chat_cleared", Map.of("sender", p.getName())));
    }
}
