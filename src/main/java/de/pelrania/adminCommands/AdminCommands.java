/*
 * Paper plugin entry point that registers the admin commands and event listeners and holds the
 * per-player state they share. Four synchronized UUID sets mark vanished, frozen, inventory-locked
 * and god-mode players. Commands change these sets through the getters, and each listener is
 * handed this same plugin instance. A bounded, newest-first list of broken blocks per player and
 * the last victim per killer are filled through pushBlockHistory and setLastKilled and read by the
 * history command. All of this lives only in fields of this object, so it starts empty whenever
 * the plugin instance is created.
 */
package de.pelrania.adminCommands;

import de.pelrania.adminCommands.commands.ClearChatCommand;
import de.pelrania.adminCommands.commands.FeedCommand;
import de.pelrania.adminCommands.commands.FlyCommand;
import de.pelrania.adminCommands.commands.FreezeCommand;
import de.pelrania.adminCommands.commands.GodCommand;
import de.pelrania.adminCommands.commands.HealCommand;
import de.pelrania.adminCommands.commands.HistoryCommand;
import de.pelrania.adminCommands.commands.InvLockCommand;
import de.pelrania.adminCommands.commands.SeenCommand;
import de.pelrania.adminCommands.commands.SpeedCommand;
import de.pelrania.adminCommands.commands.VanishCommand;
import de.pelrania.adminCommands.listeners.FreezeListener;
import de.pelrania.adminCommands.listeners.GodListener;
import de.pelrania.adminCommands.listeners.HistoryListener;
import de.pelrania.adminCommands.listeners.InvLockListener;
import de.pelrania.adminCommands.listeners.VanishListener;

import io.papermc.paper.command.brigadier.BasicCommand;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AdminCommands extends JavaPlugin {

    // States
    private final Set<UUID> vanished = Collections.synchronizedSet(new HashSet<>());
    /**
     * Each set is wrapped by Collections.synchronizedSet, so a single add, remove or contains is
     * atomic across threads; iterating one of them still needs a lock on the set itself.
     */
    private final Set<UUID> frozen   = Collections.synchronizedSet(new HashSet<>());
    private final Set<UUID> invLocked= Collections.synchronizedSet(new HashSet<>());
    private final Set<UUID> god      = Collections.synchronizedSet(new HashSet<>());

    // History-Modelle
    public static final class BlockEntry {
        /**
         * One broken block stored as plain strings, block coordinates and epoch milliseconds, so
         * an entry stays readable after the world or block has changed.
         */
        public final String material;
        public final String world;
        public final int x, y, z;
        public final long timeMillis;
        public BlockEntry(String material, String world, int x, int y, int z, long timeMillis) {
            this.material = material; this.world = world; this.x = x; this.y = y; this.z = z; this.timeMillis = timeMillis;
        }
    }
    /**
     * Each deque keeps the newest entry at its head: pushBlockHistory adds at the front and trims
     * from the back.
     */
    private final Map<UUID, Deque<BlockEntry>> lastBlocksBroken = new HashMap<>();
    /**
     * One victim per killer: a later kill by the same killer overwrites the earlier one.
     */
    private final Map<UUID, UUID> lastKilledPlayer = new HashMap<>(); // killer -> victim

    @Override
    public void onEnable() {
        // Writes the bundled config to the data folder only when no file exists there yet, so
        // edits made by an admin are kept.
        saveDefaultConfig();

        // Commands
        reg("vanish",      List.of("v"), new VanishCommand(this));
        // FreezeCommand serves both freeze and unfreeze, and the boolean picks the direction. Only
        // vanish is given an alias, "v".
        reg("freeze",      List.of(),    new FreezeCommand(this, true));
        reg("unfreeze",    List.of(),    new FreezeCommand(this, false));
        reg("god",         List.of(),    new GodCommand(this));
        reg("heal",        List.of(),    new HealCommand(this));
        reg("feed",        List.of(),    new FeedCommand(this));
        reg("fly",         List.of(),    new FlyCommand(this));
        reg("speed",       List.of(),    new SpeedCommand(this));
        reg("seen",        List.of(),    new SeenCommand(this));
        reg("clearchat",   List.of(),    new ClearChatCommand(this));
        reg("invlock",     List.of(),    new InvLockCommand(this));
        reg("history",     List.of(),    new HistoryCommand(this));

        // Events
        Bukkit.getPluginManager().registerEvents(new FreezeListener(this), this);
        // Each listener gets this plugin instance, the same object whose sets the commands change.
        Bukkit.getPluginManager().registerEvents(new InvLockListener(this), this);
        Bukkit.getPluginManager().registerEvents(new HistoryListener(this), this);
        Bukkit.getPluginManager().registerEvents(new VanishListener(this), this);
        Bukkit.getPluginManager().registerEvents(new GodListener(this), this);
    }
    /**
     * Chooses the registerCommand overload that takes aliases only when the list is non-empty. A
     * null or empty list registers the bare name; List.of("v") registers both vanish and v.
     */
    private void reg(String name, Collection<String> aliases, BasicCommand cmd) {
        if (aliases != null && !aliases.isEmpty()) {
            registerCommand(name, aliases, cmd);
        } else {
            registerCommand(name, cmd);
        }
    }

    // --------------- API für andere Klassen ---------------
    public Set<UUID> getVanished() { return vanished; }
    /**
     * The live sets are returned, not copies, so a caller's add or remove changes the shared state
     * directly; FreezeCommand, GodCommand and InvLockCommand rely on this.
     */
    public Set<UUID> getFrozen() { return frozen; }
    public Set<UUID> getInvLocked() { return invLocked; }
    public Set<UUID> getGod() { return god; }

    public boolean isVanished(UUID uuid) { return vanished.contains(uuid); }
    public boolean isFrozen(UUID uuid) { return frozen.contains(uuid); }
    public boolean isInvLocked(UUID uuid) { return invLocked.contains(uuid); }
    public boolean isGod(UUID uuid) { return god.contains(uuid); }

    // ---------- Vanish-Helfer ----------
    public void applyVanishState(UUID uuid, boolean nowVanished) {
        // When the player is offline the method returns without touching the vanished set.
        Player target = Bukkit.getPlayer(uuid);
        if (target == null) return;

        // When vanishing, every other online player who is also vanished keeps seeing the target,
        // and everyone else gets hidePlayer. For example, if A vanishes while B is vanished and C
        // is not, B still sees A but C does not.
        if (nowVanished) {
            vanished.add(uuid);
            target.setPlayerListName(null);
            for (Player viewer : Bukkit.getOnlinePlayers()) {
                if (viewer.getUniqueId().equals(uuid)) continue;
                if (isVanished(viewer.getUniqueId())) viewer.showPlayer(this, target);
                else viewer.hidePlayer(this, target);
            }
        } else {
            // When unvanishing, the tab-list name goes back to the plain name, and every other
            // online player is shown the target whatever their own vanish state.
            vanished.remove(uuid);
            target.setPlayerListName(target.getName());
            for (Player viewer : Bukkit.getOnlinePlayers()) {
                if (viewer.getUniqueId().equals(uuid)) continue;
                viewer.showPlayer(this, target);
            }
        }
    }

    // ---------- History-APIs ----------
    public void pushBlockHistory(UUID uuid, BlockEntry entry) {
        // The limit comes from settings.history.max_blocks, defaults to 10 and is floored at 1, so
        // a configured 0 or a negative value still keeps the newest entry.
        int max = Math.max(1, getConfig().getInt("settings.history.max_blocks", 10));
        Deque<BlockEntry> deque = lastBlocksBroken.computeIfAbsent(uuid, k -> new ArrayDeque<>());
        // Adds at the head, then trims the tail. With max 10, the eleventh push drops the oldest
        // entry.
        deque.addFirst(entry);
        while (deque.size() > max) deque.removeLast();
    }
    /**
     * Returns an immutable snapshot, newest first, so later pushes don't change it; an unknown
     * UUID gives an empty list.
     */
    public List<BlockEntry> getBlockHistory(UUID uuid) {
        return List.copyOf(lastBlocksBroken.getOrDefault(uuid, new ArrayDeque<>()));
    }
    public void setLastKilled(UUID killer, UUID victim) { lastKilledPlayer.put(killer, victim); }
    /**
     * Null when no kill has been recorded for this killer.
     */
    public UUID getLastKilled(UUID killer) { return lastKilledPlayer.get(killer); }
}
