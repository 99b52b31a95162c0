/*
 * Wraps the PermissionsEx user of a player and forwards group, permission, prefix and suffix
 * changes to it. It also builds a player-head icon for menus. The primary group is taken to be the
 * first parent identifier. setGroup removes every current parent before adding one, while addGroup
 * appends to the existing list.
 */
package me.selvarix.pexmenu.model;

import java.util.LinkedList;
import java.util.List;

import me.selvarix.pexmenu.utils.IStack;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class IUser {

    private final PermissionUser user;

    public IUser(final Player p) {
        this.user = PermissionsEx.getUser(p);
    }

    public ItemStack getIcon() {
        // The head's owner is looked up by the UUID of the player behind the PermissionsEx user.
        return new IStack().skull(Bukkit.getOfflinePlayer(user.getPlayer().getUniqueId()), "&6" + user.getName(), "&7Click to select!");
    }

    public String getName() {
        return user.getName();
    }

    public Player getPlayer() {
        return user.getPlayer();
    }

    public String getGroup() {
        if (user == null) return null;
        // Example: parents [admin, mod] give "admin"; no parents give null.
        if (user.getParentIdentifiers().size() > 0) {
            return user.getParentIdentifiers().get(0);
        }
        return null;
    }

    public void setGroup(final String group) {
        if (user.getParentIdentifiers().size() > 0) {
            // Each current parent is removed by identifier, and the new group is added only after
            // that.
            for (String parent : user.getParentIdentifiers()) {
                user.removeGroup(parent);
            }
        }
        user.addGroup(group);
    }

    public void addGroup(final String group) {
        // Copies the own parents so the resolved target group is appended rather than replacing
        // them.
        final List<PermissionGroup> groups = new LinkedList<>(user.getOwnParents());
        groups.add(getTargetGroup(group));
        user.setParents(groups);
    }

    public void addPermission(final String permission, final String world) {
        user.addPermission(permission, world);
    }

    public void removePermission(final String permission, final String world) {
        user.removePermission(permission, world);
    }

    public List<String> getPermissions() {
        return user.getOwnPermissions(null);
    }

    public void setPrefix(final String prefix, final String world) {
        user.setPrefix(prefix, world);
    }

    public String getPrefix(final String world) {
        // The user's own prefix for the given world; inherited prefixes are not consulted.
        return user.getOwnPrefix(world);
    }

    public void setSuffix(final String suffix, final String world) {
        user.setSuffix(suffix, world);
    }

    public String getSuffix(final String world) {
        return user.getOwnSuffix(world);
    }

    private PermissionGroup getTargetGroup(final String group) {
        return PermissionsEx.getPermissionManager().getGroup(group);
    }


}
