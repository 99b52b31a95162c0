/*
 * Drives the user screens as Alice while Bob is online: the user list, Bob's settings, setting his
 * group, his permissions, his prefix and suffix, and how a pending chat prompt behaves. The user
 * list is already open when each test begins.
 */
package me.selvarix.pexmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

class UserMenuTest extends ServerTest {
    Player bob;
    PermissionUser user;

    @BeforeEach
    void openBob() {
        bob = server.join("Bob");
        user = PermissionsEx.getUser(bob);
        run("Alice /pexmenu", "Alice click 12");
    }

    @Test
    void userListOpensSettingsOfAPlayerStillOnline() {
        assertEquals("User List", title());
        assertEquals("Alice", name(0));
        assertEquals("Bob", name(1));
        run("Alice click 1");
        assertEquals("Bob's Settings", title());
        assertEquals("Group: default", lore(11).get(2));

        // Slot 31 of the settings returns to the list, which still shows Bob after he quits;
        // clicking him then gives a message and closes the menu.
        run("Alice click 31", "quit Bob", "Alice click 1");
        assertEquals("That user is now offline!", last(alice));
        assertNull(alice.getOpenInventory());
    }

    @Test
    void settingTheGroup() {
        group("admin").save();
        // Slot 11 of the settings lists groups for the user. Choosing one replaces his parents
        // rather than adding to them, so default is gone.
        run("Alice click 1", "Alice click 11");
        assertEquals("Available Groups", title());
        // The group Bob is in is not offered.
        assertEquals("admin", name(0));
        assertNull(name(1));
        run("Alice click 0");
        assertEquals(Arrays.asList("admin"), user.getParentIdentifiers());
        assertEquals("Group: admin", lore(11).get(2));
    }

    @Test
    void userPermissions() {
        run("Alice click 1", "Alice click 15");
        assertEquals("Bob's Permissions", title());
        editPermissions(() -> user.getOwnPermissions(null));
    }

    @Test
    void prefixAndSuffixByChat() {
        // Slot 13 prompts for a prefix on a left click and for a suffix on a right click.
        // Answering the suffix prompt with done leaves the suffix unset.
        run("Alice click 1", "Alice click 13");
        chat("[B]");
        run("Alice click 13 right");
        chat("done");
        assertEquals("[B]", user.getOwnPrefix(null));
        assertNull(user.getOwnSuffix(null));
        assertEquals("Bob's Settings", title());
    }

    @Test
    void aPendingEditHidesTheLineRepeatsItsTitleAndEndsOnQuit() {
        final String prompt = "title Group Name | Input a group name (cancel)";
        run("Alice click 49", "Alice click 14", "Alice click 47");
        // Three copies of the prompt title within 41 ticks show that it is sent again while the
        // prompt waits. Bob never sees the answer, so that chat line was cancelled.
        tick(41);
        assertEquals(3, alice.shown.stream().filter(prompt::equals).count());
        chat("secret");
        assertEquals(0, bob.shown.stream().filter(line -> line.contains("secret")).count());
        tick(40);
        // No further copies after the answer show that the repeating stopped.
        assertEquals(3, alice.shown.stream().filter(prompt::equals).count());

        run("Alice click 47");
        tick(1);
        run("quit Alice");
        assertEquals(0, PexMenu.getInstance().getEditor().size());
        // Rejoining gives back the same Player, so shown keeps the earlier three. Only one more
        // copy, from the click before she quit, means that quitting ended the prompt.
        alice = server.join("Alice");
        tick(40);
        assertEquals(4, alice.shown.stream().filter(prompt::equals).count());
    }
}
