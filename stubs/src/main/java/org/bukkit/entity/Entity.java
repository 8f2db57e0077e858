// Stand-in for Bukkit's Entity (see README): identity, position, motion, fire and its scheduler.
package org.bukkit.entity;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {
    private final UUID uuid;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;

    public Entity(Server server, String name, UUID uuid, Location location) {
        super(server, name);
        this.uuid = uuid;
        this.location = location;
    }

    public UUID getUniqueId() { return uuid; }
    public Location getLocation() { return location; }
    public void teleport(Location location) { this.location = location; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
    /**
     * Always true in this stub; Bukkit's Entity reports false once the entity is dead or removed.
     */
    public boolean isValid() { return true; }
    public EntityScheduler getScheduler() { return new EntityScheduler(this); }
}
