// Stand-in for PermissionsEx's PermissionManager: groups and users kept in permissions.yml, read at
// enable and by "pex reload", written after every change. The callers pass no world, so there is
// one global set of values.
package ru.tehkode.permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PermissionManager {
    static final String GROUPS = "groups";
    static final String USERS = "users";
    private final File file;
    private FileConfiguration data;

    public PermissionManager(File file) {
        this.file = file;
        reload();
    }

    /**
     * A new file holds one default group.
     */
    public void reload() {
        data = FileConfiguration.loadConfiguration(file);
        if (!data.contains(GROUPS)) {
            getGroup("default").setDefault(true, null);
        }
    }

    void save() {
        data.save(file);
    }

    @SuppressWarnings("unchecked")
    Map<String, Map<String, Object>> section(String name) {
        if (data.get(name) == null) {
            data.set(name, new LinkedHashMap<>());
        }
        return (Map<String, Map<String, Object>>) data.get(name);
    }

    /**
     * A name that is not stored gives a virtual group, which save() stores.
     */
    public PermissionGroup getGroup(String name) {
        return new PermissionGroup(this, name);
    }

    public Set<String> getGroupNames() {
        return new LinkedHashSet<>(section(GROUPS).keySet());
    }

    public PermissionUser getUser(String name) {
        return new PermissionUser(this, name);
    }

    List<String> getDefaultGroupNames() {
        final List<String> names = new ArrayList<>();
        for (final String name : getGroupNames()) {
            if (getGroup(name).isDefault(null)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * True when the user's own nodes, their groups' or those groups' parents' hold the node or "*".
     */
    public boolean has(Player player, String permission) {
        return getUser(player.getName()).has(permission, new HashSet<>());
    }
}
