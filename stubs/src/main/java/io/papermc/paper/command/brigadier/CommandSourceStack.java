// Stand-in for Paper's CommandSourceStack (see README): who sent a command and who runs it.
package io.papermc.paper.command.brigadier;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public class CommandSourceStack {
    private final CommandSender sender;
    private final Entity executor;

    public CommandSourceStack(CommandSender sender, Entity executor) {
        this.sender = sender;
        this.executor = executor;
    }

    public CommandSender getSender() { return sender; }
    public Entity getExecutor() { return executor; }
}
