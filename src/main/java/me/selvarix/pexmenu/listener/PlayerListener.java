/*
 * When a player quits, any pending chat edit of theirs is cancelled and removed from the editor
 * map. No entry outlives the session, and a later join starts with normal chat.
 */
package me.selvarix.pexmenu.listener;

import java.util.UUID;

import me.selvarix.pexmenu.PexMenu;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        PexMenu plugin = PexMenu.getInstance();
        UUID uuid = e.getPlayer().getUniqueId();
        if (plugin.getEditor().containsKey(uuid)) {
            plugin.getEditor().get(uuid).cancel();
            plugin.getEditor().remove(uuid);
        }
    }
}
