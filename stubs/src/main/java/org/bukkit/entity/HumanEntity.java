// Stand-in for Bukkit's HumanEntity (see README): the type that inventory events report.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class HumanEntity extends Entity {
    public HumanEntity(Server server, String name, UUID uuid, Location location) {
        super(server, name, uuid, location);
    }
}
