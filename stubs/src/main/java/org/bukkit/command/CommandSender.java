// Stand-in for Bukkit's CommandSender (see README): the console, and the base of every entity.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class CommandSender {
    private final Server server;
    private final String name;
    private final List<String> received = new ArrayList<>();

    public CommandSender(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public Server getServer() { return server; }
    public String getName() { return name; }

    /** Keeps the message and prints it as "[receiver] text". */
    public void sendMessage(String message) {
        received.add(message);
        server.print("[" + name + "] " + message);
    }

    /** Stand-in only: every message this sender received, oldest first. */
    public List<String> getReceivedMessages() { return received; }
}
