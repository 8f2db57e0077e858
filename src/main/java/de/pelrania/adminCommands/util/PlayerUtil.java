package de.pelrania.adminCommands.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Looks up players by the name typed in a command.
 */
public final class PlayerUtil {
    private PlayerUtil() {}

    /**
     * Returns the online player with that name, case ignored, or null when none is online.
     */
    public static Player findOnlinePlayer(String name) {
        return Bukkit.getPlayerExact(name);
    }
}
