/*
 * Pages through every group's icon and offers create and back buttons. Clicking an icon opens that
 * group's settings. The create button starts a chat prompt for a new group name. Slots 45 and 53
 * turn pages by reopening the menu.
 */
package me.selvarix.pexmenu.gui.menus;

import java.util.stream.Collectors;

import me.selvarix.pexmenu.custom.IChat;
import me.selvarix.pexmenu.custom.IView;
import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.gui.PageableMenu;
import me.selvarix.pexmenu.model.IGroup;
import me.selvarix.pexmenu.utils.IColor;
import me.selvarix.pexmenu.utils.IEdit;
import me.selvarix.pexmenu.utils.IPex;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GroupListMenu extends PageableMenu {

    public GroupListMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        return "&8Group List";
    }

    @Override
    public int size() {
        return 54;
    }

    @Override
    public void setContents() {
        // Icons are added first and take slots 0 to 44; the fixed buttons come after them.
        setOptions(IPex.getGroups()
                .stream().map(IGroup::getIcon)
                .collect(Collectors.toList()));

        setItem(47, create(Material.ANVIL, "&6&lCreate", "&7Click to create new group!"));
        setItem(49, back);
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        if (slot < 45) {
            Menu menu = new GroupMenu(user);
            // The group is rebuilt from the icon's display name with color codes stripped, so icon
            // names must match the group names exactly.
            menu.setGroup(new IGroup(IColor.strip(e.getCurrentItem().getItemMeta().getDisplayName())));
            menu.open();
            return;
        }
        if (slot == 45) {
            page--;
            open();
            return;
        }
        if (slot == 47) {
            user.closeInventory();
            user.playSound(user.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
            // Closing the inventory lets the player type. The editor entry marks their next chat
            // input as a group name, with no group or user attached because none exists yet.
            plugin.getEditor().put(uuid, new IEdit(IChat.GROUP_NAME, IView.GROUP, user, null, null, "&6Group Name", "&7Input a group name (&6cancel&7)"));
            return;
        }
        if (slot == 49) {
            new MainMenu(user).open();
            return;
        }

        if (slot == 53) {
            page++;
            open();
        }
    }
}
