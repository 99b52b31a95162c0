// Stand-in for Bukkit's Material: only the materials that PexMenu names, air, a block that is no
// item and a legacy name.
package org.bukkit;

public enum Material {
    AIR, ANVIL, BARRIER, BIRCH_BUTTON, BOOK, BOOKSHELF, DARK_OAK_BUTTON, EMERALD, GRASS_BLOCK, LIME_WOOL,
    NAME_TAG, NETHER_STAR, OAK_SIGN, PLAYER_HEAD, RED_WOOL, WHITE_STAINED_GLASS,
    WATER(false), LEGACY_STONE;

    private final boolean item;

    Material() {
        this(true);
    }

    Material(boolean item) {
        this.item = item;
    }

    public boolean isItem() {
        return item;
    }

    public boolean isLegacy() {
        return name().startsWith("LEGACY_");
    }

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
