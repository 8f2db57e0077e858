// Stand-in for Paper's BasicCommand (see README): only what the plugin calls.
package io.papermc.paper.command.brigadier;

public interface BasicCommand {
    void execute(CommandSourceStack stack, String[] args);
}
