package me.selvarix.pexmenu.command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.selvarix.pexmenu.gui.menus.MainMenu;
import me.selvarix.pexmenu.utils.IColor;
import me.selvarix.pexmenu.utils.IPex;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /pexmenu. Each method marked with @Command handles the command of that name, called
 * with the player and the arguments.
 */
public class BaseCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final org.bukkit.command.Command command, final String label, final String[] args) {
        for (final Method method : getClass().getDeclaredMethods()) {
            final Command annotation = method.getAnnotation(Command.class);
            if (annotation == null || !annotation.name().equalsIgnoreCase(command.getName())) continue;
            if (!(sender instanceof Player)) {
                sender.sendMessage(IColor.translate("&cOnly players can use this command!"));
                return true;
            }
            final Player player = (Player) sender;
            // Every command's permission is the "*" node that IPex.canUse checks.
            if (!IPex.canUse(player)) {
                player.sendMessage(IColor.translate("&cYou don't have permission to use this command!"));
                return true;
            }
            // False makes the server send the usage from plugin.yml.
            if (args.length != annotation.length()) return false;
            try {
                method.invoke(this, player, args);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }
        return false;
    }

    @Command(name = "pexmenu", permission = "*", length = 0)
    public void pexMenu(final Player player, final String[] args) {
        new MainMenu(player).open();
    }
}
