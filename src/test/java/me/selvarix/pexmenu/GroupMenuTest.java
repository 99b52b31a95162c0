/*
 * Drives the group screens as Alice through console lines: the paged group list, creating a group
 * by chat, the settings toggles, parent and permission editing, the prefix, suffix and rank
 * prompts, the icon picker, the member list and deleting after a confirmation. Each test starts
 * from the fresh server that ServerTest builds and usually reaches a group's settings through
 * openGroup. It then checks titles, item names and lore by slot, and reads the result back from
 * PermissionsEx or from the plug-in's config.
 */
package me.selvarix.pexmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;

class GroupMenuTest extends ServerTest {

    @Test
    void groupListShowsPagesOf45AndOpensAGroup() {
        // With default, the 89 saved groups make 90, exactly two full pages of 45. The assertions
        // expect the order they were saved, not text order, so g44 sits in slot 44 rather than
        // after g4.
        for (int i = 1; i < 90; i++) {
            group("g" + i).save();
        }
        run("Alice /pexmenu", "Alice click 14");
        assertEquals("default", name(0));
        assertEquals("g44", name(44));
        // Slot 45 holds Previous Page only past the first page, and slot 53 holds Next Page only
        // while more groups follow.
        assertNull(name(45));
        assertEquals("Next Page", name(53));

        run("Alice click 53");
        assertEquals("g45", name(0));
        assertEquals("g89", name(44));
        assertEquals("Previous Page", name(45));
        assertNull(name(53));

        // Going back a page and clicking slot 1, which is g1 after default in slot 0, opens its
        // settings with the name capitalised in the title.
        run("Alice click 45", "Alice click 1");
        assertEquals("G1 Settings", title());
    }

    @Test
    void creatingAGroupByChat() {
        // Slot 47 of the group list starts the group-name prompt, which closes the inventory while
        // it waits for chat.
        run("Alice /pexmenu", "Alice click 14", "Alice click 47");
        assertNull(alice.getOpenInventory());
        // An existing name fails with a title and keeps the prompt waiting. tick(30) lets the
        // prompt restart, and cancel then returns to the list without creating a group.
        chat("default");
        assertTrue(alice.shown.contains("title Failed | Group already exist!"));
        assertNull(alice.getOpenInventory());
        tick(30);
        chat("cancel");
        assertEquals("Group List", title());
        assertEquals(Collections.singleton("default"), PermissionsEx.getPermissionManager().getGroupNames());

        // A new name saves the group, so it is no longer virtual, and reopens the list with it
        // right after default.
        run("Alice click 47");
        chat("admin");
        assertEquals("Group List", title());
        assertEquals("admin", name(1));
        assertFalse(group("admin").isVirtual());
    }

    @Test
    void settingsToggleDefault() {
        // In the settings, slot 12 flips whether the group is default, and the seventh lore line
        // shows the new state.
        openGroup("default");
        run("Alice click 12");
        assertFalse(group("default").isDefault(null));
        assertEquals("Default: false", lore(12).get(6));
    }

    @Test
    void groupPermissions() {
        openGroup("default");
        // Slot 14 of the settings opens the group's own permission list, titled with the
        // capitalised name, which editPermissions then exercises.
        run("Alice click 14");
        assertEquals("Default Permissions", title());
        editPermissions(() -> group("default").getOwnPermissions(null));
    }

    @Test
    void inheritancePicksAParentGroup() {
        group("admin").save();
        openGroup("admin");
        // Slot 19 lists groups that can become a parent. Picking default adds it to admin's
        // parents, returns to the settings and lists it in that slot's lore.
        run("Alice click 19");
        assertEquals("Available Groups", title());
        assertEquals("default", name(0));
        run("Alice click 0");
        assertEquals("Admin Settings", title());
        assertEquals(Arrays.asList("default"), group("admin").getParentIdentifiers());
        assertTrue(lore(19).contains(" - default"));
        // A parent already inherited is not offered again.
        run("Alice click 19");
        assertNull(name(0));
    }

    @Test
    void prefixAndSuffixByChat() {
        openGroup("default");
        // Slot 25 prompts for a prefix on a left click and for a suffix on a right click.
        // Answering the second prefix prompt with done leaves the first prefix as it was.
        run("Alice click 25");
        chat("&c[D]");
        run("Alice click 25");
        chat("done");
        run("Alice click 25 right");
        chat("!");
        // The prefix is stored with its & codes untranslated.
        assertEquals("&c[D]", group("default").getOwnPrefix());
        assertEquals("!", group("default").getOwnSuffix());
        assertEquals("Default Settings", title());
    }

    @Test
    void rankByChatRefusesText() {
        openGroup("default");
        // Slot 38 prompts for a rank. Text that Integer.parseInt refuses fails and the prompt
        // restarts after 30 ticks; 10 is then saved and shown on the third lore line.
        run("Alice click 38");
        chat("ten");
        assertTrue(alice.shown.contains("title Failed | Invalid number format!"));
        tick(30);
        chat("10");
        assertEquals(10, group("default").getRank());
        assertEquals("Rank: 10", lore(38).get(2));
    }

    @Test
    void iconIsSavedInTheConfigAndShownInTheList() {
        // A name that is no material falls back to the default icon.
        PexMenu.getInstance().getConfig().set("default", "STONNE");
        openGroup("default");
        // Slot 31 opens the material picker. Book in slot 3 means air is skipped and enum order is
        // kept: Anvil, Barrier, Birch Button, Book.
        run("Alice click 31");
        assertEquals("Material List Page 1", title());
        assertEquals("Book", name(3));
        // Water (no item) and Legacy Stone, after the 15 items, are not offered.
        assertNull(name(15));
        // Choosing an icon writes the material name under the group's name in config.yml on disk
        // and returns to the settings.
        run("Alice click 3");
        assertEquals("Default Settings", title());
        assertEquals("BOOK", FileConfiguration.loadConfiguration(new File(folder, "plugins/PexMenu/config.yml")).getString("default"));
        // Slot 49 leads back to the group list, where default's icon in slot 0 is now a book.
        run("Alice click 49");
        assertEquals(Material.BOOK, alice.getOpenInventory().getItem(0).getType());
    }

    @Test
    void groupUsersAreTheMembers() {
        // Bob joins and is added to default, so the member list behind slot 42 holds only him;
        // Alice, never added, is not listed.
        final Player bob = server.join("Bob");
        PermissionsEx.getUser(bob).addGroup("default");
        openGroup("default");
        run("Alice click 42");
        assertEquals("Users from group Default", title());
        assertEquals("Bob", name(0));
        assertNull(name(1));
    }

    @Test
    void deletingAGroupAsksFirst() {
        // temp gets a config icon so the test can check that deleting also drops that entry.
        final PermissionGroup temp = group("temp");
        temp.save();
        PexMenu.getInstance().getConfig().set("temp", "BOOK");
        openGroup("temp");
        // Slot 45 asks for confirmation: slot 5 returns to the settings untouched, and slot 3
        // deletes. Deleting leaves the group virtual, removes its config key and ends with a
        // permissions reload in the server log.
        run("Alice click 45");
        assertEquals("Confirmation", title());
        run("Alice click 5");
        assertEquals("Temp Settings", title());
        assertFalse(temp.isVirtual());

        run("Alice click 45", "Alice click 3");
        assertEquals("Group List", title());
        assertTrue(temp.isVirtual());
        assertFalse(PexMenu.getInstance().getConfig().contains("temp"));
        assertEquals("Permissions reloaded.", server.log.get(server.log.size() - 1));
    }
}
