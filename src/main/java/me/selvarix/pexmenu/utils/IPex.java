/*
 * Static helpers over the PermissionsEx permission manager for listing, fetching and creating
 * groups, checking that a group exists, and checking menu access. Fetching goes through the IGroup
 * constructor, so it also creates a missing group.
 */
package me.selvarix.pexmenu.utils;

import java.util.List;
import java.util.stream.Collectors;

import me.selvarix.pexmenu.model.IGroup;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class IPex {

    public static List<IGroup> getGroups() {
        return PermissionsEx.getPermissionManager().getGroupNames().stream().map(IPex::getGroup).collect(Collectors.toList());
    }

    public static IGroup getGroup(final String group) {
        return new IGroup(group);
    }

    public static void createGroup(final String group) {
        new IGroup(group);
    }

    public static boolean alreadyExist(final String group) {
        return !PermissionsEx.getPermissionManager().getGroup(group).isVirtual();
    }

    public static boolean canUse(final Player p) {
        // Menu access requires the wildcard permission.
        return PermissionsEx.getPermissionManager().has(p, "*");
    }


}
