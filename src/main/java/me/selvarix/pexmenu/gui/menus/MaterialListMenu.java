/*
 * Icon picker for the set group. It pages through every material that can be an item and shows the
 * page number in the title. Clicking a material stores its name in the plugin config under the
 * group's name, then returns to the group's settings.
 */
package me.selvarix.pexmenu.gui.menus;

import java.util.Arrays;
import java.util.stream.Collectors;

import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.gui.PageableMenu;
import me.selvarix.pexmenu.utils.IString;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MaterialListMenu extends PageableMenu {
    public MaterialListMenu(Player user) {
        super(user);
    }

    @Override
    public String title() {
        // Page is zero-based, so page 0 is titled Page 1.
        return "&8Material List Page " + (page + 1);
    }

    @Override
    public int size() {
        return 54;
    }

    @Override
    public void setContents() {
        // Air, block-only and legacy materials are left out, since none can be shown as an item in
        // a slot.
        setOptions(Arrays.stream(Material.values())
                .filter(material -> !material.isAir() && material.isItem() && !material.isLegacy())
                .map(material -> create(material, "&7" +
                                IString.itemFormat(material.name()),
                        "&7Click to select!"))
                .collect(Collectors.toList()));

        setItem(49, back);
    }

    @Override
    public void handleClick(InventoryClickEvent e) {
        int slot = e.getSlot();
        if (slot < 45) {
            // Saving right away writes the choice to the config file. The material comes from the
            // clicked item's type, not its display name.
            plugin.getConfig().set(group.getName(), e.getCurrentItem().getType().name());
            plugin.saveConfig();
            Menu menu = new GroupMenu(user);
            menu.setGroup(group);
            menu.open();
            return;
        }
        if (slot == 45) {
            // Reopening rebuilds both the list and the title for the new page.
            page--;
            open();
            return;
        }
        // Back leaves the config unchanged.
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
