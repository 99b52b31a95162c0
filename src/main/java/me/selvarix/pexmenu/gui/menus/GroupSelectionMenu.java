/*
 * Lists groups a player can pick, in two modes set by viewType. In GROUP mode a pick becomes a
 * parent of the set group; otherwise it becomes the set user's group. The chosen name is read back
 * from the clicked item and applied, and then the matching settings menu reopens with the same
 * object. Slot 49 goes back there without changing anything.
 */
package me.selvarix.pexmenu.gui.menus;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import me.selvarix.pexmenu.custom.IView;
import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.gui.PageableMenu;
import me.selvarix.pexmenu.model.IGroup;
import me.selvarix.pexmenu.utils.IColor;
import me.selvarix.pexmenu.utils.IPex;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GroupSelectionMenu extends PageableMenu {
    public GroupSelectionMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        return "&8Available Groups";
    }

    @Override
    public int size() {
        return 54;
    }

    @Override
    public void setContents() {
        List<IGroup> groups = new ArrayList<>();

        // GROUP mode hides the group itself and its current parents. Any other viewType, null
        // included, takes the user branch and needs player to be set.
        if (viewType == IView.GROUP) {
            groups.addAll(IPex.getGroups()
                    .stream().filter(g -> !group.getName().equals(g.getName()))
                    .filter(g -> !group.getParents().contains(g.getName()))
                    .collect(Collectors.toList()));
        } else {
            // Hides the user's current group.
            groups.addAll(IPex.getGroups()
                    .stream().filter(g -> !player.getGroup().equals(g.getName()))
                    .collect(Collectors.toList()));
        }

        // Item names are the group name after &6&l, so stripping the color codes on click yields
        // the bare name.
        setOptions(groups
                .stream()
                .map(g -> create(g.getIcon().getType(),
                        "&6&l" + g.getName(),
                        viewType == IView.GROUP ? "&7Click to inherit!" : "&7Click to select!"))
                .collect(Collectors.toList()));

        setItem(49, back);
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        if (slot < 45) {
            Menu menu;
            if (viewType == IView.GROUP) {
                menu = new GroupMenu(user);
                group.addParent(IColor.strip(e.getCurrentItem().getItemMeta().getDisplayName()));
                menu.setGroup(group);
            } else {
                menu = new UserMenu(user);
                player.setGroup(IColor.strip(e.getCurrentItem().getItemMeta().getDisplayName()));
                menu.setPlayer(player);
            }
            menu.open();
            return;
        }
        // Page turns reopen this menu, which keeps viewType and the group or user.
        if (slot == 45) {
            page--;
            open();
            return;
        }

        if (slot == 49) {
            Menu menu;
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

        if (slot == 53) {
            page++;
            open();
        }
    }
}
