// Stand-in for the PermissionsEx plug-in: it keeps plugins/PermissionsEx/permissions.yml and runs
// "pex reload".
package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;

/**
 * Builds one shared manager from permissions.yml at enable and handles only "pex reload";
 * PermissionsEx itself offers many more pex subcommands.
 */
public class PermissionsEx extends JavaPlugin implements CommandExecutor {
    private static PermissionManager manager;

    public static PermissionManager getPermissionManager() {
        return manager;
    }

    public static PermissionUser getUser(Player player) {
        return manager.getUser(player.getName());
    }

    @Override
    public void onEnable() {
        manager = new PermissionManager(new File(getDataFolder(), "permissions.yml"));
        getCommand("pex").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            return false;
        }
        if (sender instanceof Player && !manager.has((Player) sender, "permissions.manage.reload")) {
            sender.sendMessage("You don't have permission to do this.");
            return true;
        }
        manager.reload();
        sender.sendMessage("Permissions reloaded.");
        return true;
    }
}
