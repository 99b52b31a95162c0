/*
 * Root 36-slot menu linking to the user and group lists, with reload and close buttons.
 */
package me.selvarix.pexmenu.gui.menus;

import me.selvarix.pexmenu.gui.Menu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MainMenu extends Menu {

    public MainMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        return "&8PermissionsEx Menu";
    }

    @Override
    public int size() {
        return 36;
    }

    @Override
    public void setContents() {
        setItem(12, create(Material.PLAYER_HEAD, "&6&lUsers", "&7Click to view!"));
        setItem(14, create(Material.BOOKSHELF, "&6&lGroups", "&7Click to view!"));
        setItem(27, create(Material.BIRCH_BUTTON, "&6&lReload", "&7Click to reload the config!"));
        setItem(31, close);
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        // Each list menu is created new, so it opens at its first page.
        if (slot == 12) {
            new UserListMenu(user).open();
            return;
        }
        if (slot == 14) {
            new GroupListMenu(user).open();
            return;
        }
        if (slot == 27) {
            user.closeInventory();
            // Runs as this player, so the reload goes through only if they may use that command
            // themselves; the inventory is closed first.
            user.performCommand("pex reload");
        }
        if (slot == 31) {
            user.closeInventory();
        }
    }
}
