/*
 * Registers the plugin's chat, click and player listeners with the Bukkit plugin manager under the
 * main plugin instance, so their event handlers get events once register is called.
 */
package me.selvarix.pexmenu.manager;

import java.util.Arrays;
import java.util.List;

import me.selvarix.pexmenu.PexMenu;
import me.selvarix.pexmenu.listener.ChatListener;
import me.selvarix.pexmenu.listener.ClickListener;
import me.selvarix.pexmenu.listener.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class EventManager {

    public static void register() {
        final List<Listener> listeners = Arrays.asList(new ChatListener(), new ClickListener(), new PlayerListener());
        for (final Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, PexMenu.getInstance());
        }
    }
}
