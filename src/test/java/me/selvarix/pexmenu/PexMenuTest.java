/*
 * Checks the plug-in as a whole: enabling and its config file, disabling itself when PermissionsEx
 * is absent, the checks /pexmenu makes before opening, the main menu buttons, and how clicks in a
 * menu are cancelled. Most tests use the server and Alice from ServerTest and read either the open
 * inventory or the last line a player was shown.
 */
package me.selvarix.pexmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import ru.tehkode.permissions.bukkit.PermissionsEx;

class PexMenuTest extends ServerTest {

    @Test
    void enablingCopiesTheConfigAndRegistersTheCommand() {
        assertTrue(new File(folder, "plugins/PexMenu/config.yml").exists());
        run("Alice /pexmenu");
        assertEquals("PermissionsEx Menu", title());
    }

    @Test
    void withoutPermissionsExThePluginDisablesItself() throws Exception {
        // A second server in a subfolder loads the plug-in alone, without start, so PermissionsEx
        // is never enabled. Creating it also points Bukkit's static calls at this server.
        final Server bare = new Server(new File(folder, "bare"), System.out);
        bare.load(new File("target/classes"));
        final Player bob = bare.join("Bob");
        bob.performCommand("pexmenu");
        assertTrue(bare.log.contains("[PexMenu] PermissionsEx not found! disabling plugin."));
        assertNull(bare.getPluginManager().getPlugin("PexMenu"));
        // After disabling, the command no longer reaches the plug-in, so Bob gets the server's
        // Unknown command.
        assertEquals("Unknown command.", last(bob));
    }

    @Test
    void pexmenuNeedsAPlayerWithTheStarNodeAndNoArguments() {
        final Player bob = server.join("Bob");
        // These are three refusals in a row. Bob lacks the star node, the console is no player,
        // and Alice's extra argument breaks the length of 0, so the server sends her the usage,
        // /pexmenu.
        run("Bob /pexmenu", "/pexmenu", "Alice /pexmenu now");
        assertEquals("You don't have permission to use this command!", last(bob));
        assertNull(bob.getOpenInventory());
        assertEquals("Only players can use this command!", server.log.get(server.log.size() - 1));
        assertEquals("/pexmenu", last(alice));
        assertNull(alice.getOpenInventory());
    }

    @Test
    void mainMenuOpensListsReloadsAndCloses() throws Exception {
        // From the main menu, slot 12 opens the user list and slot 14 the group list; slot 49 goes
        // back from either.
        run("Alice /pexmenu", "Alice click 12");
        assertEquals("User List", title());
        run("Alice click 49", "Alice click 14");
        assertEquals("Group List", title());

        final File file = new File(folder, "plugins/PermissionsEx/permissions.yml");
        // Rewriting permissions.yml and pressing slot 27 reloads PermissionsEx from disk, so staff
        // replaces default. The file gives Alice the star node, so she keeps her access.
        Files.write(file.toPath(), "groups:\n  staff: {}\nusers:\n  Alice:\n    permissions: ['*']\n".getBytes(StandardCharsets.UTF_8));
        run("Alice click 49", "Alice click 27");
        assertEquals("Permissions reloaded.", last(alice));
        assertEquals("[staff]", PermissionsEx.getPermissionManager().getGroupNames().toString());

        // Slot 31 of the main menu closes it.
        run("Alice /pexmenu", "Alice click 31");
        assertNull(alice.getOpenInventory());
    }

    @Test
    void menuClicksAreCancelledAndOnlyItemsOfTheMenuReachIt() {
        alice.getInventory().setItem(12, new ItemStack(Material.BOOK));
        run("Alice /pexmenu");
        // Slot 12 of her own inventory, below the 36 slots of the menu.
        assertTrue(server.click(alice, 36 + 12, ClickType.LEFT).isCancelled());
        // The cancelled click leaves her book in place, since the server empties a slot only on a
        // click that was not cancelled.
        assertNotNull(alice.getInventory().getItem(12));
        assertEquals("PermissionsEx Menu", title());

        assertTrue(server.click(alice, 14, ClickType.LEFT).isCancelled());
        assertEquals("Group List", title());
        // An empty slot among the icons holds no group.
        assertTrue(server.click(alice, 10, ClickType.LEFT).isCancelled());
        assertEquals("Group List", title());

        // A chest with no holder is no menu, so the listener ignores it and the click goes
        // through.
        alice.openInventory(Bukkit.createInventory(null, 9, "Chest"));
        alice.getOpenInventory().setItem(0, new ItemStack(Material.BOOK));
        assertFalse(server.click(alice, 0, ClickType.LEFT).isCancelled());
    }
}
