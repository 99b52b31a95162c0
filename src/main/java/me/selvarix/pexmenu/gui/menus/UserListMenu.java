/*
 * Lists each currently online player as an icon in a paged inventory and opens UserMenu for the
 * one clicked. Slot 49 returns to MainMenu, and slots 45 and 53 turn pages.
 */
package me.selvarix.pexmenu.gui.menus;

import java.util.stream.Collectors;

import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.gui.PageableMenu;
import me.selvarix.pexmenu.model.IUser;
import me.selvarix.pexmenu.utils.IColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class UserListMenu extends PageableMenu {

    public UserListMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        return "&8User List";
    }

    @Override
    public int size() {
        return 54;
    }

    @Override
    public void setContents() {
        // The icons are rebuilt from the online players whenever contents are set, so players who
        // joined or left since the last open appear or vanish on reopen.
        setOptions(Bukkit.getOnlinePlayers().stream().map(p -> new IUser(p).getIcon()).collect(Collectors.toList()));
        setItem(49, back);
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        if (slot < 45) {
            Menu menu = new UserMenu(user);
            // The target is looked up again from the icon's stripped display name, which must be
            // the player's exact name. A player who left after the menu opened yields null.
            Player target = Bukkit.getPlayerExact(IColor.strip(e.getCurrentItem().getItemMeta().getDisplayName()));
            if (target == null) {
                user.closeInventory();
                user.sendMessage(IColor.translate("&cThat user is now offline!"));
                return;
            }
            menu.setPlayer(new IUser(target));
            menu.open();
            return;
        }
        if (slot == 45) {
            page--;
            open();
            return;
        }
        if (slot == 49) {
            new MainMenu(user).open();
        }
        if (slot == 53) {
            page++;
            open();
        }
    }
}
