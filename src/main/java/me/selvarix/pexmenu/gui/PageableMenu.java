/*
 * Adds paging: setOptions shows up to 45 stacks per page in slots 0 to 44, and adds previous (slot
 * 45) and next (slot 53) buttons only when there are more than 45 stacks.
 */
package me.selvarix.pexmenu.gui;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class PageableMenu extends Menu {

    protected int page;
    protected ItemStack next = create(Material.DARK_OAK_BUTTON, "&aNext Page");
    protected ItemStack previous = create(Material.DARK_OAK_BUTTON, "&aPrevious Page");

    public PageableMenu(Player user) {
        super(user);
        this.page = 0;
    }

    public void setOptions(List<ItemStack> stacks) {
        if (stacks.isEmpty()) {
            return;
        }

        if (stacks.size() > 45) {
            if (page > 0) {
                inventory.setItem(45, previous);
            }
            // The last page index is (size - 1) / 45. With 100 stacks it is 2, so page 2 shows
            // stacks 90 to 99 and gets only a previous button.
            if (page < ((stacks.size() - 1) / 45)) {
                inventory.setItem(53, next);
            }
        }

        for (int i = page * 45; i < (45 + (page * 45)); i++) {
            if (i >= stacks.size()) {
                break;
            }
            // Stacks fill the lowest empty slots, so in a fresh inventory they land in slots 0 to
            // 44.
            inventory.addItem(stacks.get(i));
        }
    }
}
