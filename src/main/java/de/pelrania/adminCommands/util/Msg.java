/*
 * Builds chat strings from the plugin config: it reads a message path, turns '&' colour codes into
 * chat colours, and optionally fills {key} placeholders. The send helpers put the configured
 * prefix in front before sending.
 */
package de.pelrania.adminCommands.util;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class Msg {
    private Msg() {}

    public static String c(String s) {
        // A null string becomes empty, so callers never get null back.
        return ChatColor.translateAlternateColorCodes('&', s == null ? "" : s);
    }

    public static String prefix(JavaPlugin plugin) {
        return c(plugin.getConfig().getString("messages.prefix", ""));
    }

    public static String get(JavaPlugin plugin, String path) {
        // A missing path yields an empty string rather than an error.
        return c(plugin.getConfig().getString(path, ""));
    }

    public static String format(JavaPlugin plugin, String path, Map<String, String> repl) {
        String msg = get(plugin, path);
        if (repl != null) {
            // For example, "Speed {level}" with level mapped to 5 becomes "Speed 5"; a placeholder
            // with no matching key stays literal.
            for (var e : repl.entrySet()) msg = msg.replace("{" + e.getKey() + "}", e.getValue());
        }
        return msg;
    }

    public static void send(JavaPlugin plugin, CommandSender sender, String path) {
        sender.sendMessage(prefix(plugin) + get(plugin, path));
    }

    public static void send(JavaPlugin plugin, CommandSender sender, String path, Map<String, String> repl) {
        sender.sendMessage(prefix(plugin) + format(plugin, path, repl));
    }
}
