/*
 * Builds menu items: a named item with lore, a player head with an owner, or extra bullet-style
 * lines appended to an item's existing lore. All text passes through IColor.translate.
 */
package me.selvarix.pexmenu.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class IStack {

    public ItemStack create(final Material material, final String prefix, final String... lore) {
        final ItemStack item = new ItemStack(material);
        final ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(IColor.translate(prefix));
        // Lore is skipped when the array is empty or its first entry is "none" in any case;
        // otherwise every line is translated.
        if (lore.length > 0 && !lore[0].equalsIgnoreCase("none")) {
            meta.setLore(Arrays.stream(lore).map(IColor::translate).collect(Collectors.toList()));
        }
        item.setItemMeta(meta);
        return item;
    }

    public ItemStack lore(final ItemStack item, final List<String> list) {
        final ItemMeta meta = item.getItemMeta();
        final List<String> lore = new ArrayList<>();
        // Existing lore comes first and each new line follows with a "&c - &f" prefix, so "fly"
        // shows a red " - " then white "fly".
        if (meta.hasLore()) {
            lore.addAll(meta.getLore());
        }
        lore.addAll(list.stream().map(line -> IColor.translate("&c - &f" + line)).collect(Collectors.toList()));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public ItemStack skull(final OfflinePlayer player, final String prefix, final String... lore) {
        final ItemStack item = create(Material.PLAYER_HEAD, prefix, lore);
        // The item was created as a player head, so the cast to SkullMeta holds.
        final SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwningPlayer(player);
        item.setItemMeta(meta);
        return item;
    }


}
