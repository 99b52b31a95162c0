package me.selvarix.pexmenu.utils;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class IString {

    public static String capitalize(final String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * GRASS_BLOCK becomes "Grass Block".
     */
    public static String itemFormat(final String name) {
        return Arrays.stream(name.split("_")).map(word -> capitalize(word.toLowerCase())).collect(Collectors.joining(" "));
    }

    /**
     * True exactly when Integer.parseInt accepts the text.
     */
    public static boolean isNumeric(final String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Shown for the 30 ticks before a restarted prompt sends its own title again.
     */
    public static void sendTitle(final Player p, final String title, final String subtitle) {
        p.sendTitle(IColor.translate(title), IColor.translate(subtitle), 0, 30, 0);
    }
}
