/*
 * Shows the permission nodes of either a group or a single player, chosen by viewType, as a paged
 * 54-slot inventory of book items with controls along the bottom row. Clicking an entry removes
 * that node when delete mode is on. The anvil control closes the menu and stores an IEdit in the
 * plugin's editor map, so ChatListener turns the viewer's next chat messages into added nodes and
 * then reopens this list. Because the title, contents and back control all read group or player
 * according to viewType, the matching target must be set before open().
 */
package me.selvarix.pexmenu.gui.menus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.selvarix.pexmenu.custom.IChat;
import me.selvarix.pexmenu.custom.IView;
import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.gui.PageableMenu;
import me.selvarix.pexmenu.utils.IColor;
import me.selvarix.pexmenu.utils.IEdit;
import me.selvarix.pexmenu.utils.IString;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class PermissionListMenu extends PageableMenu {

    public PermissionListMenu(Player user) {
        super(user);
    }

    /**
     * Delete mode belongs to this menu instance and starts off. setContents reads it to pick the
     * entry lore and the wool colour, which is why each toggle at slot 51 reopens the menu.
     */
    private boolean delete = false;

    @Override
    public String title() {
        // Group view gives the capitalized group name followed by " Permissions"; user view gives
        // the player's name with "'s" before it.
        return "&8" + (viewType == IView.GROUP ? IString.capitalize(group.getName()) : player.getName() + "'s") + " Permissions";
    }

    @Override
    public int size() {
        return 54;
    }

    @Override
    public void setContents() {
        List<ItemStack> items = new ArrayList<>();
        if (viewType == IView.GROUP) {
            // Each node becomes a book whose display name is the node string behind a colour code;
            // handleClick strips that code to recover the node.
            items.addAll(group.getPermissions().stream().map(permission -> create(Material.BOOK, "&6" + permission, delete ? "&7Click to remove!" : "none")).collect(Collectors.toList()));
        } else if (viewType == IView.USER) {
            items.addAll(player.getPermissions().stream().map(permission -> create(Material.BOOK, "&6" + permission, delete ? "&7Click to remove!" : "none")).collect(Collectors.toList()));
        }
        setOptions(items);
        setItem(47, create(Material.ANVIL, "&6&lAdd Permission", "&7(left-click) SINGLE", "&7(right-click) MULTIPLE"));
        setItem(49, back);
        // Lime wool with "Enabled: true" while delete mode is on, red wool with false otherwise.
        setItem(51, create(delete ? Material.LIME_WOOL : Material.RED_WOOL, "&6&lDelete", "&7Click to toggle!", "", "&7If enabled, you can delete", "&7permissions by clicking it.", "", "&eEnabled: &f" + delete));
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        // Only plain left and right clicks start chat input; shift, middle and other click types
        // on the anvil are ignored.
        List<ClickType> clickTypes = Arrays.asList(ClickType.LEFT, ClickType.RIGHT);
        // Slots 0 to 44 are treated as the listed entries. A click there does nothing unless
        // delete mode is on.
        if (slot < 45) {
            if (delete) {
                if (viewType == IView.GROUP) {
                    // The colour code added in setContents is stripped so the bare node string is
                    // passed, matching the value stored on the group or player.
                    group.removePermission(IColor.strip(e.getCurrentItem().getItemMeta().getDisplayName()), null);
                } else {
                    player.removePermission(IColor.strip(e.getCurrentItem().getItemMeta().getDisplayName()), null);
                }
                // Reopening rebuilds the list so the removed node no longer shows.
                open();
            }
            return;
        }
        // Slots 45 and 53 move one page back or forward by changing the inherited page counter and
        // reopening.
        if (slot == 45) {
            page--;
            open();
            return;
        }
        if (slot == 47) {
            if (!clickTypes.contains(e.getClick())) return;
            // The inventory is closed so the viewer can type in chat. The IEdit stored under the
            // viewer's uuid is what makes ChatListener capture the next message.
            user.closeInventory();
            user.playSound(user.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
            // Left click registers a single-node edit that ends after one entry. Right click
            // registers a multiple-node edit that keeps prompting until "done" is typed.
            if (e.getClick().isLeftClick()) {
                if (viewType == IView.GROUP) {
                    user.sendMessage(IColor.translate("&7Type in a permission for group &6" + group.getName()));
                    // In group view the IEdit carries the group and a null player; in user view it
                    // is the reverse, matching which getter ChatListener reads for each chat kind.
                    plugin.getEditor().put(uuid, new IEdit(IChat.GROUP_PERMISSION_SINGLE, IView.GROUP, user, group, null, "&6Single Permission", "&7Type (&6done&7) to go back!"));
                } else {
                    user.sendMessage(IColor.translate("&7Type in a permission for &6" + player.getName()));
                    plugin.getEditor().put(uuid, new IEdit(IChat.USER_PERMISSION_SINGLE, IView.USER, user, null, player, "&6Single Permission", "&7Type (&6done&7) to go back!"));
                }
            } else {
                if (viewType == IView.GROUP) {
                    user.sendMessage(IColor.translate("&7Type in a permission for group &6" + group.getName()));
                    plugin.getEditor().put(uuid, new IEdit(IChat.GROUP_PERMISSION_MULTIPLE, IView.GROUP, user, group, null, "&6Multiple Permission", "&7Type (&6done&7) to go back!"));
                } else {
                    user.sendMessage(IColor.translate("&7Type in a permission for &6" + player.getName()));
                    plugin.getEditor().put(uuid, new IEdit(IChat.USER_PERMISSION_MULTIPLE, IView.USER, user, null, player, "&6Multiple Permission", "&7Type (&6done&7) to go back!"));
                }
            }
            return;
        }
        if (slot == 49) {
            Menu menu;
            // Back leads to the settings menu of the same group or player, not to a list.
            if (viewType == IView.GROUP) {
                menu = new GroupMenu(user);
                menu.setGroup(group);
            } else {
                menu = new UserMenu(user);
                menu.setPlayer(player);
            }
            menu.open();
            return;
        }
        if (slot == 51) {
            delete = !delete;
            open();
            return;
        }
        if (slot == 53) {
            page++;
            open();
        }
    }
}
