/*
 * Settings screen for one group; the group must be set before open because the title and every
 * button read it. setContents draws each button from the group's current values. handleClick
 * dispatches by slot and does one of three things. It may change the group and reopen to redraw.
 * It may open a submenu that is handed the same group. Or it closes the inventory and registers a
 * chat edit in the plugin's editor map, so the player's next message supplies a prefix, suffix or
 * rank.
 */
package me.selvarix.pexmenu.gui.menus;

import java.util.Arrays;
import java.util.List;

import me.selvarix.pexmenu.custom.IChat;
import me.selvarix.pexmenu.custom.IView;
import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.utils.IColor;
import me.selvarix.pexmenu.utils.IEdit;
import me.selvarix.pexmenu.utils.IString;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GroupMenu extends Menu {
    public GroupMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        return "&8" + IString.capitalize(group.getName()) + " Settings";
    }

    @Override
    public int size() {
        return 54;
    }

    @Override
    public void setContents() {
        // Uses the material of the group's current icon.
        setItem(12, create(group.getIcon().getType(),
                "&6&lSet Default",
                "&7Click to toggle!",
                "",
                "&7If true, new players",
                "&7will receive this group",
                "&7on their first join.",
                "",
                "&eDefault: &f" + group.isDefault()));

        setItem(14, create(Material.BOOK,
                "&6&lPermissions",
                "&7Click to view!",
                "",
                "&ePermissions nodes: &f" + group.getPermissions().size()));

        // The Parents line reads none only when the list is empty. Otherwise the line ends blank,
        // and the parent names are passed to lore along with the item.
        setItem(19, lore(create(Material.NETHER_STAR,
                "&6&lInheritance",
                "&7Click to select!",
                "",
                "&eParents: &f" + (group.getParents().isEmpty() ? "none" : "")), group.getParents()));

        // A set prefix or suffix is shown with its own color codes; a missing one reads none in
        // white.
        setItem(25, create(Material.NAME_TAG,
                "&6&lPrefix &7| &6&lSuffix",
                "&7(left-click) PREFIX",
                "&7(right-click) SUFFIX",
                "",
                "&ePrefix: " + (group.getPrefix() == null ? "&fnone" : group.getPrefix()),
                "&eSuffix: " + (group.getSuffix() == null ? "&fnone" : group.getSuffix())));

        setItem(31, create(Material.GRASS_BLOCK, "&6&lIcon", "&7Click to select the", "&7group icon!"));
        setItem(38, create(Material.EMERALD, "&6&lRank", "&7Click to set group rank!", "", "&eRank: &f" + group.getRank()));
        setItem(42, create(Material.PLAYER_HEAD, "&6&lUsers", "&7Click to view users from", "&7this group!"));

        setItem(45, create(Material.BIRCH_BUTTON, "&6&lDelete", "&7Click to delete this group!"));
        setItem(49, back);
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        // Slots 19 and 25 react only to plain left or right clicks, so shift, middle or number-key
        // clicks are ignored there.
        List<ClickType> clickTypes = Arrays.asList(ClickType.LEFT, ClickType.RIGHT);

        if (slot == 12) {
            // Reopening redraws the button so the new Default value shows.
            group.toggleDefault();
            open();
            return;
        }
        // The permission list is told it is viewing a group, not a user.
        if (slot == 14) {
            Menu menu = new PermissionListMenu(user);
            menu.setViewType(IView.GROUP);
            menu.setGroup(group);
            menu.open();
            return;
        }
        if (slot == 19) {
            if (!clickTypes.contains(e.getClick())) {
                return;
            }
            Menu menu = new GroupSelectionMenu(user);
            menu.setGroup(group);
            menu.setViewType(IView.GROUP);
            menu.open();
            return;
        }
        if (slot == 25) {
            if (!clickTypes.contains(e.getClick())) {
                return;
            }
            user.closeInventory();
            user.playSound(user.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
            // Only LEFT or RIGHT clicks get this far, so the else branch is always a right click
            // and edits the suffix.
            if (e.getClick().isLeftClick()) {
                user.sendMessage(IColor.translate("&7Type in a prefix for group &6" + group.getName()));
                plugin.getEditor().put(uuid, new IEdit(IChat.GROUP_PREFIX, IView.GROUP, user, group, player, "&6Group Prefix", "&7Type (&6done&7) to go back!"));
            } else {
                user.sendMessage(IColor.translate("&7Type in a suffix for group &6" + group.getName()));
                plugin.getEditor().put(uuid, new IEdit(IChat.GROUP_SUFFIX, IView.GROUP, user, group, player, "&6Group Suffix", "&7Type (&6done&7) to go back!"));
            }
            return;
        }

        if (slot == 31) {
            Menu menu = new MaterialListMenu(user);
            menu.setGroup(group);
            menu.open();
            return;
        }

        if (slot == 38) {
            // Same chat-edit pattern as the prefix: close the inventory so the player can type,
            // then store the rank prompt under their UUID.
            user.closeInventory();
            user.sendMessage(IColor.translate("&7Type in a rank for group &6" + group.getName()));
            user.playSound(user.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
            plugin.getEditor().put(uuid, new IEdit(IChat.GROUP_RANK, IView.GROUP, user, group, player, "&6Group Rank", "&7Type (&6done&7) to go back!"));
            return;
        }

        if (slot == 42) {
            Menu menu = new GroupUsersListMenu(user);
            menu.setGroup(group);
            menu.open();
            return;
        }

        // Deletion goes through ConfirmationMenu rather than happening on this click.
        if (slot == 45) {
            Menu menu = new ConfirmationMenu(user);
            menu.setGroup(group);
            menu.open();
            return;
        }

        // A new list menu starts again at page 0.
        if (slot == 49) {
            new GroupListMenu(user).open();
        }
    }
}
