package me.selvarix.pexmenu.utils;

import org.bukkit.ChatColor;

public class IColor {

    public static String translate(final String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Menus recover a group, player or node name from an item's display name this way.
     */
    public static String strip(final String text) {
        return ChatColor.stripColor(text);
    }
}
