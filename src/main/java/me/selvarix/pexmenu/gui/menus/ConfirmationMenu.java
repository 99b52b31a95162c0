/*
 * Nine-slot yes/no prompt shown before deleting a group; the group must be set before open.
 */
package me.selvarix.pexmenu.gui.menus;

import me.selvarix.pexmenu.gui.Menu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ConfirmationMenu extends Menu {
    public ConfirmationMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        return "&8Confirmation";
    }

    @Override
    public int size() {
        return 9;
    }

    @Override
    public void setContents() {
        setItem(3, create(Material.LIME_WOOL, "&6&lConfirm", "&7Click to confirm!"));
        setItem(5, create(Material.RED_WOOL, "&c&lCancel", "&7Click to cancel!"));
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        Menu menu;

        // Slot 3 deletes the group and shows the group list. Any other click, whether on the
        // cancel slot or an empty one, returns to that group's settings.
        if (slot == 3) {
            group.delete();
            menu = new GroupListMenu(user);
        } else {
            menu = new GroupMenu(user);
            menu.setGroup(group);
        }
        menu.open();
    }
}
