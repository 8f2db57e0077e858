// Stand-in for Bukkit's World (see README): a named world and nothing more.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) { this.name = name; }

    public String getName() { return name; }
}
