// Stand-in for Bukkit's Player (see README): the state the plugin reads and sets, with getters.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends HumanEntity implements OfflinePlayer {
    private boolean online, op, allowFlight, flying, sprinting;
    private double health = 20;
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private int foodLevel = 20;
    private float saturation = 5, flySpeed = 0.1f, walkSpeed = 0.2f;
    private String playerListName;
    private Player killer;
    private final Set<UUID> hidden = new HashSet<>();

    public Player(Server server, String name, UUID uuid, Location location) {
        super(server, name, uuid, location);
        playerListName = name;
    }

    public boolean isOnline() { return online; }
    /** Stand-in only: the server marks a player online on join and offline on quit. */
    public void setOnline(boolean online) { this.online = online; }
    @Override public boolean isValid() { return online; }

    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }

    public double getHealth() { return health; }
    /**
     * No range check here; Bukkit's Player throws IllegalArgumentException for health below zero
     * or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
    public AttributeInstance getAttribute(Attribute attribute) { return attribute == Attribute.MAX_HEALTH ? maxHealth : null; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public float getSaturation() { return saturation; }
    public void setSaturation(float saturation) { this.saturation = saturation; }

    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public float getFlySpeed() { return flySpeed; }
    /**
     * Any value is kept; Bukkit's Player rejects speeds outside -1 to 1 with
     * IllegalArgumentException.
     */
    public void setFlySpeed(float flySpeed) { this.flySpeed = flySpeed; }
    public float getWalkSpeed() { return walkSpeed; }
    public void setWalkSpeed(float walkSpeed) { this.walkSpeed = walkSpeed; }

    public String getPlayerListName() { return playerListName; }
    /**
     * Keeps null as given; Bukkit's Player falls back to the player's name instead.
     */
    public void setPlayerListName(String name) { playerListName = name; }
    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }

    public void hidePlayer(JavaPlugin plugin, Player player) { hidden.add(player.getUniqueId()); }
    public void showPlayer(JavaPlugin plugin, Player player) { hidden.remove(player.getUniqueId()); }
    public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }
}
