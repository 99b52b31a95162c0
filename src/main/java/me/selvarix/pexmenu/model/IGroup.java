/*
 * Wraps a PermissionsEx group looked up by name, saving it when the lookup returns a virtual
 * group, and exposes its permissions, prefix, suffix, rank, default flag, parents and members.
 * Most setters pass straight through to the group. The menu icon comes from the plugin config,
 * where a key equal to the group name holds a material name. Deleting a group also drops that
 * config key and reloads PermissionsEx through a console command.
 */
package me.selvarix.pexmenu.model;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import me.selvarix.pexmenu.PexMenu;
import me.selvarix.pexmenu.utils.IStack;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

import ru.tehkode.permissions.PermissionEntity;
import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class IGroup {

    private final PermissionGroup group;

    public IGroup(final String groupName) {
        this.group = PermissionsEx.getPermissionManager().getGroup(groupName);
        // A virtual group does not exist yet; saving it creates it
        if (group.isVirtual()) {
            group.save();
        }
    }

    public String getName() {
        return group.getName();
    }

    public ItemStack getIcon() {
        final FileConfiguration config = PexMenu.getInstance().getConfig();
        // The config key is the group name itself. If there is no such key, or it names no known
        // material, the icon falls back to white stained glass.
        final Material material = config.contains(getName()) ? Material.matchMaterial(config.getString(getName())) : Material.WHITE_STAINED_GLASS;
        // The name shows gold and bold with a selection hint as lore. A null from matchMaterial is
        // replaced here, so create always gets a material: "admin: DIAMOND" gives a diamond icon,
        // and "admin: nonsense" gives white glass.
        return new IStack().create(material != null ? material : Material.WHITE_STAINED_GLASS, "&6&l" + group.getName(), "&7Click to select!");
    }

    public List<String> getPermissions() {
        // Only the group's own entries, with null as the world; permissions from parents are not
        // merged in.
        return group.getOwnPermissions(null);
    }

    public void toggleDefault() {
        // Reads the current flag with the same null world and writes its negation, so each call
        // flips it.
        group.setDefault(!isDefault(), null);
    }

    public boolean isDefault() {
        return group.isDefault(null);
    }

    public void delete() {
        // The icon key is cleared and the config saved before the group is removed, then
        // PermissionsEx is reloaded from the console.
        PexMenu.getInstance().getConfig().set(group.getName(), null);
        PexMenu.getInstance().saveConfig();
        group.remove();
        Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), "pex reload");
    }

    public void addPermission(final String permission, final String world) {
        group.addPermission(permission, world);
    }

    public void removePermission(final String permission, final String world) {
        group.removePermission(permission, world);
    }

    public void setRank(int rank) {
        group.setRank(rank);
    }

    public int getRank() {
        return group.getRank();
    }

    public void setPrefix(String prefix, String world) {
        group.setPrefix(prefix, world);
    }

    public String getPrefix() {
        return group.getOwnPrefix();
    }

    public void setSuffix(String suffix, String world) {
        group.setSuffix(suffix, world);
    }

    public String getSuffix() {
        return group.getOwnSuffix();
    }

    public void addParent(final String targetGroup) {
        // Copies the current own parents so the target is appended rather than replacing them; the
        // list is not checked for duplicates.
        final List<PermissionGroup> groups = new LinkedList<>(group.getOwnParents());
        groups.add(PermissionsEx.getPermissionManager().getGroup(targetGroup));
        group.setParents(groups);
        group.save();
    }

    public List<OfflinePlayer> getUsers() {
        final List<OfflinePlayer> offlinePlayers = new ArrayList<>();
        for (PermissionUser user : group.getUsers()) {
            // Each member is resolved by name, so the result keeps the order of group.getUsers().
            offlinePlayers.add(Bukkit.getOfflinePlayer(user.getName()));
        }
        return offlinePlayers;
    }

    public void setParent(final String targetGroup) {
        // Unlike addParent, the target becomes the only parent.
        final List<PermissionGroup> groups = new LinkedList<>();
        groups.add(PermissionsEx.getPermissionManager().getGroup(targetGroup));
        group.setParents(groups);
    }

    public List<String> getParents() {
        // Names of direct parents only, not those inherited further up.
        return group.getOwnParents().stream().map(PermissionEntity::getName).collect(Collectors.toList());
    }
}
