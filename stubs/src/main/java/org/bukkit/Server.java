// Stand-in for the Paper server (see README): players, commands, events and the plugin loader,
// all on one thread; no world simulation, network or real Minecraft behind it.
package org.bukkit;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File root;
    private final PrintStream out;
    private final World world = new World("world");
    /** Every player who ever joined, online or not. */
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, BasicCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console;

    /** A server whose plugins live under root/plugins; it prints what it says to out, if not null. */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        this.console = new CommandSender(this, "console");
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml from the loader, creates its main class, sets it up and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalArgumentException("no plugin.yml");
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Class<?> main = Class.forName((String) description.get("main"), true, loader);
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + name));
        plugin.onEnable();
        return plugin;
    }

    public void print(String line) {
        if (out != null) out.println(line);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public CommandSender getConsoleSender() { return console; }

    public void registerCommand(String label, Collection<String> aliases, BasicCommand command) {
        commands.put(label, command);
        for (String alias : aliases) commands.put(alias, command);
    }

    /** Runs a command line such as "/speed 3"; the executor is the sender when it is a player. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        BasicCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        command.execute(new CommandSourceStack(sender, sender instanceof Player p ? p : null),
                Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player's UUID as an offline-mode server makes it. */
    private static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** The player comes online and PlayerJoinEvent is called; its message, if any, is broadcast. */
    public Player join(String name, boolean op) {
        Player player = players.computeIfAbsent(offlineUuid(name),
                uuid -> new Player(this, name, uuid, new Location(world, 0, 64, 0)));
        player.setOp(op);
        player.setOnline(true);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) broadcastMessage(event.getJoinMessage());
        return player;
    }

    /** PlayerQuitEvent is called, its message, if any, is broadcast, and the player goes offline. */
    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
        player.setOnline(false);
    }

    public List<Player> getOnlinePlayers() {
        return players.values().stream().filter(Player::isOnline).toList();
    }

    public Player getPlayer(UUID uuid) {
        Player player = players.get(uuid);
        return player != null && player.isOnline() ? player : null;
    }

    /** The online player of that name, case ignored. */
    public Player getPlayerExact(String name) {
        return getOnlinePlayers().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** A player who ever joined under that name (case ignored), else one made from the name. */
    public OfflinePlayer getOfflinePlayer(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return offline(offlineUuid(name), name);
    }

    /** A player who ever joined with that UUID, else one with no name. */
    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        Player player = players.get(uuid);
        return player != null ? player : offline(uuid, null);
    }

    private static OfflinePlayer offline(UUID uuid, String name) {
        return new OfflinePlayer() {
            @Override public UUID getUniqueId() { return uuid; }
            @Override public String getName() { return name; }
        };
    }

    /** Sends the message to every online player and the console. */
    public void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) player.sendMessage(message);
        console.sendMessage(message);
    }
}
