// Stand-in for Bukkit's Material: only the materials that PexMenu names, and air.
package org.bukkit;

public enum Material {
    AIR, ANVIL, BARRIER, BIRCH_BUTTON, BOOK, BOOKSHELF, DARK_OAK_BUTTON, EMERALD, GRASS_BLOCK, LIME_WOOL,
    NAME_TAG, NETHER_STAR, OAK_SIGN, PLAYER_HEAD, RED_WOOL, WHITE_STAINED_GLASS;

    public boolean isAir() {
        return this == AIR;
    }

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase().replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
