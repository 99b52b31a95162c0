/*
 * Checks small rules: where the paging buttons appear at exactly 45 and 46 groups, the string
 * helpers, and how IStack treats the first lore line.
 */
package me.selvarix.pexmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.selvarix.pexmenu.utils.IStack;
import me.selvarix.pexmenu.utils.IString;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class RulesTest extends ServerTest {

    @Test
    void pagingButtonsAtTheBoundaries() {
        // Default plus 44 groups fill one page exactly, so no paging button shows. A 46th group,
        // g45, adds Next Page and a second page holding only it.
        for (int i = 1; i < 45; i++) {
            group("g" + i).save();
        }
        run("Alice /pexmenu", "Alice click 14");
        assertEquals("g44", name(44));
        assertNull(name(45));
        assertNull(name(53));

        group("g45").save();
        run("Alice click 49", "Alice click 14");
        assertNull(name(45));
        assertEquals("Next Page", name(53));
        run("Alice click 53");
        assertEquals("g45", name(0));
        assertNull(name(1));
        assertEquals("Previous Page", name(45));
        assertNull(name(53));
    }

    @Test
    void stringRules() {
        assertEquals("Admin", IString.capitalize("admin"));
        assertEquals("", IString.capitalize(""));
        assertEquals("Grass Block", IString.itemFormat("GRASS_BLOCK"));
        assertTrue(IString.isNumeric("-7"));
        assertFalse(IString.isNumeric("4.2"));
        assertFalse(IString.isNumeric(""));
        // 2147483648 is one past Integer.MAX_VALUE, so parseInt overflows and the text counts as
        // not numeric.
        assertFalse(IString.isNumeric("2147483648"));
    }

    @Test
    void noneAsFirstLoreLineLeavesTheLoreUnset() {
        // A first lore line of NONE, or no lore at all, leaves the lore unset, while none on a
        // later line stays as text. Codes are translated in both name and lore.
        final IStack stack = new IStack();
        assertFalse(stack.create(Material.BOOK, "&6a", "NONE", "&7b").getItemMeta().hasLore());
        assertFalse(stack.create(Material.BOOK, "&6a").getItemMeta().hasLore());
        final ItemMeta meta = stack.create(Material.BOOK, "&6a", "&7b", "none").getItemMeta();
        assertEquals("\u00A76a", meta.getDisplayName());
        assertEquals(Arrays.asList("\u00A77b", "none"), meta.getLore());
    }
}
