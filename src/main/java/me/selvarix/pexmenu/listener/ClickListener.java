package me.selvarix.pexmenu.listener;

import me.selvarix.pexmenu.gui.Menu;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ClickListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (!(e.getInventory().getHolder() instanceof Menu)) return;
        // Cancelled so no item moves in or out of a menu.
        e.setCancelled(true);
        // Only a slot of the menu itself that holds an item reaches the menu.
        if (e.getClickedInventory() == e.getInventory() && e.getCurrentItem() != null) {
            ((Menu) e.getInventory().getHolder()).handleClick(e);
        }
    }
}
