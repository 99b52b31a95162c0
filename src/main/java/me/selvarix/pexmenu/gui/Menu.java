/*
 * Base for the chest menus. A subclass is built for one player, given its editing context through
 * the setters, and then shown with open(). open() makes a fresh inventory that holds this object,
 * fills it through setContents and shows it to the player. Because the Menu is the inventory's
 * holder, click handling can find it and call handleClick. The setters must run before open, since
 * title and setContents read those fields.
 */
package me.selvarix.pexmenu.gui;

import java.util.UUID;

import me.selvarix.pexmenu.PexMenu;
import me.selvarix.pexmenu.custom.IView;
import me.selvarix.pexmenu.model.IGroup;
import me.selvarix.pexmenu.model.IUser;
import me.selvarix.pexmenu.utils.IColor;
import me.selvarix.pexmenu.utils.IStack;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class Menu extends IStack implements InventoryHolder {
    /**
     * Read at construction, so PexMenu's instance must already be set.
     */
    protected final PexMenu plugin = PexMenu.getInstance();
    protected Player user;
    protected UUID uuid;
    protected Inventory inventory;
    protected ItemStack close = create(Material.BARRIER, "&cClose");
    protected ItemStack back = create(Material.OAK_SIGN, "&cBack");
    protected String string;
    protected IGroup group;
    protected IUser player;
    protected IView viewType;

    public Menu(Player user) {
        this.user = user;
        this.uuid = user.getUniqueId();
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setGroup(IGroup group) {
        this.group = group;
    }

    public void setPlayer(IUser player) {
        this.player = player;
    }

    public void setViewType(IView viewType) {
        this.viewType = viewType;
    }

    public abstract String title();

    public abstract int size();

    public abstract void setContents();

    public abstract void handleClick(InventoryClickEvent e);

    public void open() {
        // Each call makes a new inventory, so reopening after a state change such as a page turn
        // redraws everything.
        inventory = Bukkit.createInventory(this, size(), IColor.translate(title()));
        setContents();
        user.openInventory(inventory);
    }

    /**
     * Valid only after open has assigned the inventory.
     */
    public void setItem(int slot, ItemStack item) {
        inventory.setItem(slot, item);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
