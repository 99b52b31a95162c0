// Stand-in for Bukkit's Sound: only the sounds that PexMenu plays.
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_VILLAGER_NO
}
