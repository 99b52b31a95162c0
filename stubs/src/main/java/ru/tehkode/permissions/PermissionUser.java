// Stand-in for PermissionsEx's PermissionUser: a player's groups and values, by name.
package ru.tehkode.permissions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PermissionUser extends PermissionEntity {

    PermissionUser(PermissionManager manager, String name) {
        super(manager, PermissionManager.USERS, name);
    }

    public Player getPlayer() {
        return Bukkit.getPlayerExact(getName());
    }

    /**
     * A user with no groups of their own is in the default groups.
     */
    @Override
    public List<String> getParentIdentifiers() {
        final List<String> groups = list("parents");
        return groups.isEmpty() ? manager.getDefaultGroupNames() : groups;
    }

    public void addGroup(String group) {
        final List<String> groups = list("parents");
        if (!groups.contains(group)) {
            groups.add(group);
            set("parents", groups);
        }
    }

    public void removeGroup(String group) {
        final List<String> groups = list("parents");
        groups.remove(group);
        set("parents", groups);
    }
}
