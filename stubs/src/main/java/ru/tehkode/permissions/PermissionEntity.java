// Stand-in for PermissionsEx's PermissionEntity: a group or user by name, whose values are read from
// and written to its entry in the manager's data.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class PermissionEntity {
    protected final PermissionManager manager;
    private final String section;
    private final String name;

    PermissionEntity(PermissionManager manager, String section, String name) {
        this.manager = manager;
        this.section = section;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    Object get(String key) {
        final Map<String, Object> entry = manager.section(section).get(name);
        return entry == null ? null : entry.get(key);
    }

    @SuppressWarnings("unchecked")
    List<String> list(String key) {
        final Object value = get(key);
        return value == null ? new ArrayList<>() : new ArrayList<>((List<String>) value);
    }

    /**
     * Stores the entity if it is not stored yet; a null value removes the key.
     */
    void set(String key, Object value) {
        final Map<String, Object> entry = manager.section(section).computeIfAbsent(name, k -> new LinkedHashMap<>());
        if (value == null) {
            entry.remove(key);
        } else {
            entry.put(key, value);
        }
        manager.save();
    }

    public void save() {
        set("permissions", list("permissions"));
    }

    public List<String> getOwnPermissions(String world) {
        // The world argument is ignored; every value is global in this stub.
        return list("permissions");
    }

    public void addPermission(String permission, String world) {
        final List<String> permissions = list("permissions");
        permissions.add(permission);
        set("permissions", permissions);
    }

    public void removePermission(String permission, String world) {
        final List<String> permissions = list("permissions");
        permissions.remove(permission);
        set("permissions", permissions);
    }

    public String getOwnPrefix() {
        return (String) get("prefix");
    }

    public String getOwnPrefix(String world) {
        return getOwnPrefix();
    }

    public void setPrefix(String prefix, String world) {
        set("prefix", prefix);
    }

    public String getOwnSuffix() {
        return (String) get("suffix");
    }

    public String getOwnSuffix(String world) {
        return getOwnSuffix();
    }

    public void setSuffix(String suffix, String world) {
        set("suffix", suffix);
    }

    public List<String> getParentIdentifiers() {
        return list("parents");
    }

    public List<PermissionGroup> getOwnParents() {
        return getParentIdentifiers().stream().map(manager::getGroup).collect(Collectors.toList());
    }

    public void setParents(List<PermissionGroup> parents) {
        set("parents", parents.stream().map(PermissionEntity::getName).distinct().collect(Collectors.toList()));
    }

    /**
     * The seen set stops parents that inherit each other from looping.
     */
    boolean has(String permission, Set<String> seen) {
        if (!seen.add(section + ":" + name)) {
            return false;
        }
        final List<String> permissions = getOwnPermissions(null);
        // Only an exact match or a bare * counts; PermissionsEx also matches patterns and
        // negations.
        if (permissions.contains(permission) || permissions.contains("*")) {
            return true;
        }
        return getOwnParents().stream().anyMatch(parent -> parent.has(permission, seen));
    }
}
