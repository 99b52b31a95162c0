// Stand-in for PermissionsEx's PermissionGroup: a group with rank, default flag and users.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionGroup extends PermissionEntity {

    PermissionGroup(PermissionManager manager, String name) {
        super(manager, PermissionManager.GROUPS, name);
    }

    public boolean isVirtual() {
        return !manager.section(PermissionManager.GROUPS).containsKey(getName());
    }

    public void remove() {
        manager.section(PermissionManager.GROUPS).remove(getName());
        manager.save();
    }

    public boolean isDefault(String world) {
        // The world argument is ignored in this stub.
        return Boolean.TRUE.equals(get("default"));
    }

    public void setDefault(boolean isDefault, String world) {
        set("default", isDefault);
    }

    public int getRank() {
        final Object rank = get("rank");
        return rank instanceof Number ? ((Number) rank).intValue() : 0;
    }

    public void setRank(int rank) {
        set("rank", rank);
    }

    /**
     * The users whose own groups include this one.
     */
    public List<PermissionUser> getUsers() {
        final List<PermissionUser> users = new ArrayList<>();
        for (final String name : manager.section(PermissionManager.USERS).keySet()) {
            final PermissionUser user = manager.getUser(name);
            if (user.list("parents").contains(getName())) {
                users.add(user);
            }
        }
        return users;
    }
}
