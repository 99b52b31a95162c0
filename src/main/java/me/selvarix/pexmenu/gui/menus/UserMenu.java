/*
 * Settings screen for one player, which must be set with setPlayer before open(). It shows the
 * player's group, node count, prefix and suffix. Each control either opens another menu carrying
 * the same player or, for prefix and suffix, starts chat input: the inventory is closed and an
 * IEdit is stored under the viewer's uuid for ChatListener to complete, after which ChatListener
 * reopens this menu.
 */
package me.selvarix.pexmenu.gui.menus;

import java.util.Arrays;
import java.util.List;

import me.selvarix.pexmenu.custom.IChat;
import me.selvarix.pexmenu.custom.IView;
import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.utils.IColor;
import me.selvarix.pexmenu.utils.IEdit;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public class UserMenu extends Menu {

    public UserMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        return "&8" + player.getName() + "'s Settings";
    }

    @Override
    public int size() {
        return 36;
    }

    @Override
    public void setContents() {
        // Layout on 36 slots: group at 11, prefix and suffix at 13, permissions at 15, back at 31.
        setItem(11, create(Material.BOOKSHELF, "&6&lSet Group", "&7Click to select group!", "", "&eGroup: &f" + player.getGroup()));
        setItem(15, create(Material.BOOK, "&6&lPermissions", "&7Click to view!", "", "&ePermission nodes: &f" + player.getPermissions().size()));
        // A null prefix or suffix is shown as "none" instead of the text null.
        setItem(13, create(Material.NAME_TAG, "&6&lPrefix &7| &6&lSuffix", "&7(left-click) PREFIX", "&7(right-click) SUFFIX", "", "&ePrefix: " + (player.getPrefix(null) == null ? "&fnone" : player.getPrefix(null)), "&eSuffix: " + (player.getSuffix(null) == null ? "&fnone" : player.getSuffix(null))));
        setItem(31, back);

    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        List<ClickType> clickTypes = Arrays.asList(ClickType.LEFT, ClickType.RIGHT);
        if (slot == 11) {
            Menu menu = new GroupSelectionMenu(user);
            menu.setPlayer(player);
            menu.setViewType(IView.USER);
            menu.open();
            return;
        }
        if (slot == 13) {
            // Only plain left or right clicks are accepted. Any other click type leaves the menu
            // open and does nothing.
            if (!clickTypes.contains(e.getClick())) return;
            user.closeInventory();
            user.playSound(user.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
            // Left click edits the prefix and right click the suffix. In ChatListener, typing
            // "done" leaves the value unchanged and returns here.
            if (e.getClick().isLeftClick()) {
                user.sendMessage(IColor.translate("&7Type in a prefix for &6" + player.getName()));
                plugin.getEditor().put(uuid, new IEdit(IChat.USER_PREFIX, IView.USER, user, null, player, "&6Player Prefix", "&7Type (&6done&7) to go back!"));
            } else {
                user.sendMessage(IColor.translate("&7Type in a suffix for &6" + player.getName()));
                plugin.getEditor().put(uuid, new IEdit(IChat.USER_SUFFIX, IView.USER, user, null, player, "&6Player Suffix", "&7Type (&6done&7) to go back!"));
            }
            return;
        }
        if (slot == 15) {
            Menu menu = new PermissionListMenu(user);
            // PermissionListMenu in user view reads the player for its title and contents, so it
            // is set before open().
            menu.setViewType(IView.USER);
            menu.setPlayer(player);
            menu.open();
            return;
        }
        if (slot == 31) {
            Menu menu = new UserListMenu(user);
            menu.open();
        }
    }
}
