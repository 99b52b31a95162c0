/*
 * Pages through the users of the set group, shown as heads named in gold, with a back button to
 * the group's settings. Clicks on heads do nothing; only the page buttons and back respond.
 */
package me.selvarix.pexmenu.gui.menus;

import java.util.List;
import java.util.stream.Collectors;

import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.gui.PageableMenu;
import me.selvarix.pexmenu.utils.IString;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class GroupUsersListMenu extends PageableMenu {
    public GroupUsersListMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        // Reads the group in the title, so setGroup must come before open.
        return "&8Users from group " + IString.capitalize(group.getName());
    }

    @Override
    public int size() {
        return 54;
    }

    @Override
    public void setContents() {
        List<ItemStack> items = group.getUsers()
                .stream().map(offlinePlayer -> skull(offlinePlayer, "&6" + offlinePlayer.getName()))
                .collect(Collectors.toList());

        setOptions(items);
        setItem(49, back);
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();

        // Turning a page reopens the menu, which rebuilds the heads for the new page.
        if (slot == 45) {
            page--;
            open();
            return;
        }

        if (slot == 49) {
            Menu menu = new GroupMenu(user);
            menu.setGroup(group);
            menu.open();
            return;
        }

        if (slot == 53) {
            page++;
            open();
        }
    }
}
