/*
 * Gives each test a fresh server in a JUnit temporary folder, plus helpers that drive it like a
 * console and read back what Alice sees. Actions go through run, which feeds each line to the
 * server's console in order; chat and tick advance the scheduler so that delayed handlers run. The
 * reading helpers look at Alice's open inventory and strip colour codes, so tests compare plain
 * text. openGroup and editPermissions chain menu clicks that several test classes share.
 */
package me.selvarix.pexmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Starts the stand-in server with PermissionsEx and the plug-in from target/classes, and joins
 * Alice with the "*" node.
 */
abstract class ServerTest {
    /**
     * JUnit creates a new empty folder for each test, so one test's configs and permission files
     * never reach the next.
     */
    @TempDir
    File folder;
    Server server;
    Player alice;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, System.out);
        server.start(new File("target/classes"));
        alice = server.join("Alice");
        // The star node is what the command checks, so Alice can open every menu.
        PermissionsEx.getUser(alice).addPermission("*", null);
    }

    void run(final String... lines) {
        Arrays.stream(lines).forEach(server::console);
    }

    void tick(final int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /**
     * Chat input is taken 5 ticks later.
     */
    void chat(final String text) {
        run("Alice chat " + text);
        tick(5);
    }

    String title() {
        // Null while no inventory is open, as while a chat prompt waits.
        return alice.getOpenInventory() == null ? null : ChatColor.stripColor(alice.getOpenInventory().getTitle());
    }

    String name(final int slot) {
        final ItemStack item = alice.getOpenInventory().getItem(slot);
        // An empty slot gives null, so tests can check that a button or entry is absent.
        return item == null ? null : ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }

    List<String> lore(final int slot) {
        // Throws if the slot is empty or its item has no lore.
        return alice.getOpenInventory().getItem(slot).getItemMeta().getLore().stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

    static String last(final Player player) {
        return player.shown.get(player.shown.size() - 1);
    }

    static PermissionGroup group(final String name) {
        return PermissionsEx.getPermissionManager().getGroup(name);
    }

    void openGroup(final String name) {
        run("Alice /pexmenu", "Alice click 14");
        // Only the first page, slots 0 to 44, is searched, so the group must be among the first 45
        // listed.
        for (int slot = 0; slot < 45; slot++) {
            if (name.equals(name(slot))) {
                run("Alice click " + slot);
                return;
            }
        }
        throw new AssertionError(name + " is not in the group list");
    }

    /**
     * From an open permission list: single add, a duplicate refused, multiple adds until done, and
     * delete mode.
     */
    void editPermissions(final Supplier<List<String>> nodes) {
        // The list's title is kept to check later that done returns to the same list.
        final String list = title();
        // A left click on slot 47 adds one node and reopens the list. Adding the same node again
        // fails, and the assertion reads that failure from the line before the last one shown.
        run("Alice click 47");
        chat("build");
        assertEquals(Arrays.asList("build"), nodes.get());
        assertEquals("build", name(0));

        run("Alice click 47");
        chat("build");
        assertEquals("title Failed | permission already exist!", alice.shown.get(alice.shown.size() - 2));
        // After 30 ticks the prompt restarts, and done returns to the list.
        tick(30);
        chat("done");
        assertEquals(list, title());

        // A right click keeps the prompt open after each node, so the inventory stays closed until
        // done.
        run("Alice click 47 right");
        chat("chat");
        assertTrue(alice.shown.contains("title Success | permission has been added!"));
        chat("fly");
        assertEquals(null, alice.getOpenInventory());
        chat("done");
        assertEquals(Arrays.asList("build", "chat", "fly"), nodes.get());

        // Outside delete mode, a click on a node removes nothing. Slot 51 turns delete mode on;
        // clicking slot 1 then removes chat, and fly moves up.
        run("Alice click 1");
        assertEquals(3, nodes.get().size());
        run("Alice click 51", "Alice click 1");
        assertEquals(Arrays.asList("build", "fly"), nodes.get());
        assertEquals("fly", name(1));
    }
}
