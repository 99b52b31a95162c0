// Stand-in for Bukkit's Player: a player of the stand-in server. Each thing the player is shown is
// kept in shown, colour codes removed, and printed to the console behind the player's name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player extends OfflinePlayer implements CommandSender {
    public final List<String> shown = new ArrayList<>();
    private final Server server;
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    private Inventory open;
    private String title;
    private long titleEnds;

    public Player(Server server, String name, UUID uuid) {
        super(name, uuid);
        this.server = server;
    }

    private void show(String line, boolean print) {
        shown.add(ChatColor.stripColor(line));
        if (print) {
            server.print(getName() + ": " + line);
        }
    }

    @Override
    public void sendMessage(String message) {
        show(message, true);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        final String line = "title " + title + " | " + subtitle;
        final long now = server.getScheduler().getCurrentTick();
        // Printed only when it changes, or comes back after it faded.
        show(line, !line.equals(this.title) || now > titleEnds);
        this.title = line;
        this.titleEnds = now + fadeIn + stay + fadeOut;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location, volume and pitch are ignored here.
        show("sound " + sound, true);
    }

    public Location getLocation() {
        return new Location();
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        show("opens " + inventory.getTitle(), true);
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            final ItemStack item = inventory.getItem(slot);
            if (item != null) {
                final ItemMeta meta = item.getItemMeta();
                show("  [" + slot + "] " + meta.getDisplayName() + (meta.hasLore() ? " | " + String.join(" | ", meta.getLore()) : ""), true);
            }
        }
    }

    public void closeInventory() {
        if (open != null) {
            show("closes " + open.getTitle(), true);
            open = null;
        }
    }

    public Inventory getOpenInventory() {
        // Null when nothing is open, unlike Bukkit, which returns a view of the player's own
        // inventory then.
        return open;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    public boolean isOnline() {
        return server.getPlayerExact(getName()) == this;
    }

    public boolean isDead() {
        // Always false in this stub; Bukkit reports true while the player is dead.
        return false;
    }
}
