// Stand-in server console (see README): loads a plugin jar into the stand-in server and plays the
// lines typed on standard input as players' commands and events.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public final class Console {
    private Console() {}

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar <stand-in jar> <plugin jar>");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File("."), out);
        URL jar = new File(args[0]).toURI().toURL();
        server.loadPlugin(new URLClassLoader(new URL[] { jar }, Console.class.getClassLoader()));
        out.println("stand-in server ready; type lines, end with Ctrl-D");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                run(server, line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
        }
    }

    private static void run(Server server, String[] w) {
        if (w[0].equals("join")) {
            server.join(w[1], w.length > 2 && w[2].equals("op"));
            return;
        }
        if (w[0].equals("quit")) {
            server.quit(player(server, w[1]));
            return;
        }
        if (w[1].startsWith("/")) {
            String line = String.join(" ", Arrays.copyOfRange(w, 1, w.length));
            server.dispatch(w[0].equals("console") ? server.getConsoleSender() : player(server, w[0]), line);
            return;
        }
        Player p = player(server, w[0]);
        switch (w[1]) {
            case "move" -> {
                Location to = new Location(p.getLocation().getWorld(), num(w[2]), num(w[3]), num(w[4]));
                // The event carries only the player, unlike Bukkit's PlayerMoveEvent, which also
                // holds the from and to locations, so a handler here cannot see the target; the
                // console teleports the player itself, and only when no handler cancelled.
                if (call(server, new PlayerMoveEvent(p))) p.teleport(to);
            }
            case "damage" -> {
                // Bukkit's EntityDamageEvent carries the damage amount and lets handlers change
                // it; this event has none, so the console subtracts the typed amount itself,
                // floored at 0, and only once the event is allowed.
                if (call(server, new EntityDamageEvent(p))) p.setHealth(Math.max(0, p.getHealth() - num(w[2])));
            }
            case "click" -> call(server, new InventoryClickEvent(p));
            case "drag" -> call(server, new InventoryDragEvent(p));
            case "pickup" -> call(server, new EntityPickupItemEvent(p));
            case "drop" -> call(server, new PlayerDropItemEvent(p));
            case "place" -> call(server, new BlockPlaceEvent(p));
            case "consume" -> call(server, new PlayerItemConsumeEvent(p));
            case "break" -> call(server, new BlockBreakEvent(new Block(p.getLocation().getWorld(),
                    Material.valueOf(w[2].toUpperCase()), (int) num(w[3]), (int) num(w[4]), (int) num(w[5])), p));
            case "kill" -> {
                Player victim = player(server, w[2]);
                victim.setKiller(p);
                victim.setHealth(0);
                call(server, new PlayerDeathEvent(victim));
            }
            case "set" -> set(p, w[2], w[3]);
            case "show" -> server.print(show(server, p));
            default -> server.print("unknown line; see the README");
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static double num(String word) { return Double.parseDouble(word); }

    /** Calls the event, prints whether it was cancelled and answers whether it was allowed. */
    private static boolean call(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        server.print(event.isCancelled() ? "cancelled" : "allowed");
        return !event.isCancelled();
    }

    private static void set(Player p, String field, String value) {
        switch (field) {
            case "health" -> p.setHealth(num(value));
            case "maxhealth" -> p.getAttribute(Attribute.MAX_HEALTH).setBaseValue(num(value));
            case "food" -> p.setFoodLevel(Integer.parseInt(value));
            case "fire" -> p.setFireTicks(Integer.parseInt(value));
            case "flying" -> p.setFlying(Boolean.parseBoolean(value));
            case "sprinting" -> p.setSprinting(Boolean.parseBoolean(value));
            default -> throw new IllegalArgumentException("cannot set " + field);
        }
    }

    private static String show(Server server, Player p) {
        Location l = p.getLocation();
        Vector v = p.getVelocity();
        String hidden = server.getOnlinePlayers().stream().filter(o -> o != p && !p.canSee(o))
                .map(Player::getName).collect(Collectors.joining(", "));
        return p.getName() + ": " + l.getWorld().getName() + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ()
                + ", health " + p.getHealth() + "/" + p.getAttribute(Attribute.MAX_HEALTH).getValue()
                + ", food " + p.getFoodLevel() + ", saturation " + p.getSaturation() + ", fire " + p.getFireTicks()
                + ", allow-flight " + p.getAllowFlight() + ", flying " + p.isFlying() + ", sprinting " + p.isSprinting()
                + ", fly-speed " + p.getFlySpeed() + ", walk-speed " + p.getWalkSpeed()
                + ", velocity " + v.getX() + " " + v.getY() + " " + v.getZ()
                + ", list-name " + p.getPlayerListName() + ", op " + p.isOp()
                + "; cannot see: " + (hidden.isEmpty() ? "nobody" : hidden);
    }
}
