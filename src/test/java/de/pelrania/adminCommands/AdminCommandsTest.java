/*
 * Drives every command of the plugin end to end. Each test first calls start, which builds a fresh
 * Server over a JUnit temporary folder, loads the plugin from its plugin.yml and joins op Alice
 * and non-op Bob; server, plugin and players are unset until then. The tests then dispatch command
 * lines and fire events through the plugin manager. They read the results from player state and
 * from the messages each sender has received, comparing them with configured texts built by text.
 * Settings are changed by plain text replacement in the bundled config.yml, written before the
 * plugin loads.
 */
package de.pelrania.adminCommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pelrania.adminCommands.util.Msg;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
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
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin inside the stand-in server: loaded from plugin.yml, players joined, commands
 * dispatched by label and listeners reached through the server's event calls.
 */
class AdminCommandsTest {
    /**
     * Main labels of all twelve commands; the loops below send each one to check the refusal for
     * the console and for a non-operator.
     */
    private static final List<String> LABELS = List.of("vanish", "freeze", "unfreeze", "god", "heal", "feed",
            "fly", "speed", "seen", "clearchat", "invlock", "history");

    /**
     * A new empty folder per test serves as the server root, so a config written by one test never
     * reaches another.
     */
    @TempDir Path dir;
    Server server;
    AdminCommands plugin;
    Player alice, bob;

    /** Starts the server, optionally over an edited copy of the default config, with op Alice and Bob. */
    void start(String... replacements) throws Exception {
        // With no replacements no config file is written, so the plugin must create its default
        // itself, as the first test checks.
        if (replacements.length > 0) {
            String config;
            // Read through the test class loader, so every key that is not replaced keeps its
            // bundled value.
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Arguments come in old/new pairs; an odd count throws ArrayIndexOutOfBoundsException
            // at replacements[i + 1]. String.replace changes every occurrence, so each old text
            // must appear only where intended.
            for (int i = 0; i < replacements.length; i += 2) config = config.replace(replacements[i], replacements[i + 1]);
            // The server gives the plugin root/plugins/ plus the name from plugin.yml as its
            // folder, so this path assumes that name is AdminCommands.
            Path file = dir.resolve("plugins/AdminCommands/config.yml");
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
        }
        // A null stream keeps the server silent while each sender still records its messages.
        // Constructing the server also makes it the target of Bukkit's static calls.
        server = new Server(dir.toFile(), null);
        plugin = (AdminCommands) server.loadPlugin(getClass().getClassLoader());
        alice = server.join("Alice", true);
        bob = server.join("Bob", false);
    }

    /**
     * For example, text("fly_on") is Msg.prefix followed by the messages.fly_on entry, matching
     * the plugin's own replies.
     */
    String text(String key) { return Msg.prefix(plugin) + Msg.get(plugin, "messages." + key); }
    /**
     * Throws IndexOutOfBoundsException if the sender has received nothing yet.
     */
    String last(CommandSender sender) { List<String> m = sender.getReceivedMessages(); return m.get(m.size() - 1); }
    boolean cancelled(Event event) { server.getPluginManager().callEvent(event); return event.isCancelled(); }

    @Test
    void startWritesConfigAndRegistersEveryCommand() throws Exception {
        start();
        assertTrue(new File(dir.toFile(), "plugins/AdminCommands/config.yml").isFile());
        for (String label : LABELS) {
            // The console is no player, so every command must answer only_player; the label in the
            // assertion names the failing command.
            server.dispatch(server.getConsoleSender(), "/" + label);
            assertEquals(text("only_player"), last(server.getConsoleSender()), label);
        }
    }

    @Test
    void vanishHidesFromPlayersWhoAreNotVanished() throws Exception {
        start();
        Player carol = server.join("Carol", true);
        // Carol vanishes first so the test can show that vanished players still see one another.
        server.dispatch(carol, "/vanish");
        // v is an alias; dispatch looks aliases up in the same table as labels.
        server.dispatch(alice, "/v");
        assertEquals(text("vanish_on"), last(alice));
        assertFalse(bob.canSee(alice));
        assertTrue(carol.canSee(alice));
        // While Alice is vanished, her tab-list name is null; the second toggle restores her plain
        // name.
        assertNull(alice.getPlayerListName());

        server.dispatch(alice, "/v");
        assertEquals(text("vanish_off"), last(alice));
        assertTrue(bob.canSee(alice));
        assertEquals("Alice", alice.getPlayerListName());
    }

    @Test
    void vanishOnJoinAndQuit() throws Exception {
        start();
        server.dispatch(alice, "/vanish");
        // Carol joins after Alice vanished, so join handling must hide Alice from a newcomer who
        // is not vanished.
        Player carol = server.join("Carol", true);
        assertFalse(carol.canSee(alice));

        server.dispatch(carol, "/vanish");
        server.quit(carol);
        // The server keeps players by UUID, so this rejoin returns the same object still held in
        // carol.
        server.join("Carol", true);
        // Vanish outlives the quit: Carol still sees Alice, and neither her quit nor her second
        // join is announced.
        assertTrue(carol.canSee(alice));
        List<String> console = server.getConsoleSender().getReceivedMessages();
        assertFalse(console.contains("Carol left the game"));
        // Exactly one join line, from Carol's first join before she vanished.
        assertEquals(1, console.stream().filter("Carol joined the game"::equals).count());
    }

    @Test
    void freezeStopsTheTargetAndUnfreezeFreesIt() throws Exception {
        start();
        // Motion is set beforehand to prove freeze zeroes velocity and stops sprinting, not only
        // cancels later moves.
        bob.setVelocity(new Vector(1, 0, 1));
        bob.setSprinting(true);
        // Lower-case bob still finds Bob because the player lookup ignores case.
        server.dispatch(alice, "/freeze bob");
        assertTrue(plugin.isFrozen(bob.getUniqueId()));
        assertEquals(0, bob.getVelocity().getX());
        assertFalse(bob.isSprinting());
        assertTrue(last(alice).contains("Bob"));
        assertEquals(text("freeze_you"), last(bob));
        // Only the frozen player's moves are cancelled; Alice still moves.
        assertTrue(cancelled(new PlayerMoveEvent(bob)));
        assertFalse(cancelled(new PlayerMoveEvent(alice)));

        server.dispatch(alice, "/unfreeze Bob");
        assertEquals(text("unfreeze_you"), last(bob));
        assertFalse(cancelled(new PlayerMoveEvent(bob)));
    }

    @Test
    void godCancelsDamageOfGodPlayersOnly() throws Exception {
        start();
        // Without a name, god applies to the sender.
        server.dispatch(alice, "/god");
        assertEquals(text("god_on_self"), last(alice));
        assertTrue(cancelled(new EntityDamageEvent(alice)));
        assertFalse(cancelled(new EntityDamageEvent(bob)));

        // With a name it targets that player, and both sender and target get the state_on word in
        // their messages.
        server.dispatch(alice, "/god Bob");
        assertTrue(last(alice).contains("Bob") && last(alice).contains(Msg.get(plugin, "messages.state_on")));
        assertTrue(last(bob).contains(Msg.get(plugin, "messages.state_on")));
        assertTrue(cancelled(new EntityDamageEvent(bob)));
    }

    @Test
    void healAndFeedTheTarget() throws Exception {
        start();
        // A maximum of 30 shows that heal fills to the attribute's value, not to a fixed 20.
        bob.getAttribute(Attribute.MAX_HEALTH).setBaseValue(30);
        bob.setHealth(4);
        bob.setFireTicks(80);
        bob.setFoodLevel(2);
        server.dispatch(alice, "/heal Bob");
        assertEquals(30, bob.getHealth());
        assertEquals(0, bob.getFireTicks());
        assertTrue(last(alice).contains("Bob"));
        server.dispatch(alice, "/feed bob");
        assertEquals(20, bob.getFoodLevel());
        // Feed sets both food and saturation to 20, up from 2 and from the default 5.
        assertEquals(20f, bob.getSaturation());
        assertTrue(last(alice).contains("Bob"));
    }

    @Test
    void flyTogglesAndStopsFlight() throws Exception {
        start();
        server.dispatch(alice, "/fly");
        assertTrue(alice.getAllowFlight());
        assertEquals(text("fly_on"), last(alice));
        // The second toggle is made while flying, to check that flying is stopped along with the
        // permission.
        alice.setFlying(true);
        server.dispatch(alice, "/fly");
        assertFalse(alice.getAllowFlight());
        assertFalse(alice.isFlying());
        assertEquals(text("fly_off"), last(alice));
    }

    @Test
    void speedSetsWalkOrFlySpeed() throws Exception {
        start();
        // The argument is divided by ten: 5 gives walk speed 0.5 on the ground, and 3 gives fly
        // speed 0.3 while flying, leaving walk speed at 0.5.
        server.dispatch(alice, "/speed 5");
        assertEquals(0.5f, alice.getWalkSpeed());
        alice.setFlying(true);
        server.dispatch(alice, "/speed 3");
        assertEquals(0.3f, alice.getFlySpeed());
        assertEquals(0.5f, alice.getWalkSpeed());
        assertTrue(last(alice).contains("3"));
    }

    @Test
    void seenShowsWorldAndBlock() throws Exception {
        start();
        // Block coordinates are floored: 1.5 gives 1 and -2.5 gives -3, not -2 as truncation
        // toward zero would.
        bob.teleport(new Location(bob.getLocation().getWorld(), 1.5, 70, -2.5));
        server.dispatch(alice, "/seen bob");
        assertTrue(last(alice).contains("world") && last(alice).contains("1 70 -3"), last(alice));
    }

    @Test
    void clearChatSendsBlankLinesThenTheNotice() throws Exception {
        start();
        server.dispatch(alice, "/clearchat");
        List<String> seen = bob.getReceivedMessages();
        // The default lines setting sends every player 150 single-space lines, followed by a
        // notice naming who cleared.
        assertEquals(150, seen.stream().filter(" "::equals).count());
        assertTrue(last(bob).contains("Alice"));
    }

    @Test
    void invLockCancelsInventoryEvents() throws Exception {
        start();
        server.dispatch(alice, "/invlock");
        assertEquals(text("invlock_on"), last(alice));
        // Six event kinds must each be cancelled while the lock is on; the simple class name
        // labels a failing one.
        List<Event> events = List.of(new InventoryClickEvent(alice), new InventoryDragEvent(alice),
                new EntityPickupItemEvent(alice), new PlayerDropItemEvent(alice), new BlockPlaceEvent(alice),
                new PlayerItemConsumeEvent(alice));
        for (Event e : events) assertTrue(cancelled(e), e.getClass().getSimpleName());
        // The lock belongs to Alice only.
        assertFalse(cancelled(new InventoryClickEvent(bob)));

        server.dispatch(alice, "/invlock");
        assertEquals(text("invlock_off"), last(alice));
        assertFalse(cancelled(new PlayerDropItemEvent(alice)));
    }

    @Test
    void historyListsBlocksNewestFirstAndTheLastKill() throws Exception {
        start();
        // Stone breaks first and dirt second, so dirt must be listed first as the newest.
        server.getPluginManager().callEvent(new BlockBreakEvent(new Block(alice.getLocation().getWorld(), Material.STONE, 1, 64, 2), alice));
        server.getPluginManager().callEvent(new BlockBreakEvent(new Block(alice.getLocation().getWorld(), Material.DIRT, 3, 64, 4), alice));
        bob.setKiller(alice);
        server.getPluginManager().callEvent(new PlayerDeathEvent(bob));
        // Alice is offline when queried, so history must be found by name for a player who is not
        // online.
        server.quit(alice);
        Player carol = server.join("Carol", true);

        server.dispatch(carol, "/history Alice");
        List<String> m = carol.getReceivedMessages();
        // The reply is the last four messages: a header naming Alice, two numbered block lines and
        // the last kill naming Bob.
        List<String> answer = m.subList(m.size() - 4, m.size());
        assertTrue(answer.get(0).contains("Alice"));
        assertTrue(answer.get(1).contains("1.") && answer.get(1).contains("DIRT in world at 3 64 4"), answer.get(1));
        assertTrue(answer.get(2).contains("2.") && answer.get(2).contains("STONE in world at 1 64 2"), answer.get(2));
        assertTrue(answer.get(3).contains("Bob"));

        server.dispatch(carol, "/history Bob");
        // Bob broke nothing and killed no one, so his reply ends with history_none and then
        // history_last_kill_none.
        assertEquals(text("history_none"), m.get(m.size() - 2));
        assertEquals(text("history_last_kill_none"), last(carol));
    }

    @Test
    void settingsChangeTheLimits() throws Exception {
        // One start edits three keys: max_blocks from 10 to 2, the clearchat lines from 150 to 0
        // and hide_join_quit_messages from true to false.
        start("max_blocks: 10", "max_blocks: 2", "lines: 150", "lines: 0", "hide_join_quit_messages: true", "hide_join_quit_messages: false");
        for (Material type : List.of(Material.STONE, Material.DIRT, Material.SAND)) {
            server.getPluginManager().callEvent(new BlockBreakEvent(new Block(alice.getLocation().getWorld(), type, 0, 0, 0), alice));
        }
        // Three breaks with a limit of two keep the newest two, newest first: SAND, then DIRT,
        // with STONE dropped.
        assertEquals(List.of("SAND", "DIRT"), plugin.getBlockHistory(alice.getUniqueId()).stream().map(e -> e.material).toList());

        server.dispatch(alice, "/clearchat");
        // A lines setting of 0 is expected to give exactly one blank line.
        assertEquals(1, bob.getReceivedMessages().stream().filter(" "::equals).count());

        server.dispatch(alice, "/vanish");
        server.quit(alice);
        // With hiding off, a vanished player's quit message is broadcast as usual.
        assertEquals("Alice left the game", last(bob));
    }

    @Test
    void commandsRefuseNonOperatorsWrongCountsAndUnknownPlayers() throws Exception {
        start();
        for (String label : LABELS) {
            // Each command, even with a name argument, must answer no_permission to Bob.
            server.dispatch(bob, "/" + label + " Alice");
            assertEquals(text("no_permission"), last(bob), label);
        }
        for (String line : List.of("/freeze", "/unfreeze a b", "/speed", "/seen", "/history")) {
            server.dispatch(alice, line);
            // Only the usage text up to its {usage} placeholder plus the slash is compared, so
            // each command's own usage may differ.
            assertTrue(last(alice).startsWith(text("usage").replace("{usage}", "/")), line);
        }
        server.quit(bob);
        // Bob is offline now, so commands that need an online target answer player_not_found.
        for (String line : List.of("/freeze Bob", "/god Bob", "/heal Bob", "/feed Bob", "/seen Bob")) {
            server.dispatch(alice, line);
            assertEquals(text("player_not_found"), last(alice), line);
        }
        // A non-number and values outside 1 to 10 are refused, leaving walk speed at its default
        // 0.2.
        for (String line : List.of("/speed fast", "/speed 0", "/speed 11")) {
            server.dispatch(alice, line);
            assertEquals(text("speed_invalid"), last(alice), line);
        }
        assertEquals(0.2f, alice.getWalkSpeed());
    }
}
