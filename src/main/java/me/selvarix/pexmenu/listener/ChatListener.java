/*
 * Completes the chat-driven edits that the menus start. When a player with an entry in the
 * plugin's editor map chats, the message is withheld from chat. It is then applied, on the server
 * thread, to the group or player held in that IEdit according to its chat kind. Finishing an edit
 * removes the editor entry and opens the matching menu. Rejected input and the multiple-permission
 * modes keep the entry and restart the prompt, so the player's next message goes to the same edit.
 */
package me.selvarix.pexmenu.listener;

import java.util.UUID;

import me.selvarix.pexmenu.PexMenu;
import me.selvarix.pexmenu.custom.IView;
import me.selvarix.pexmenu.gui.Menu;
import me.selvarix.pexmenu.gui.menus.GroupListMenu;
import me.selvarix.pexmenu.gui.menus.GroupMenu;
import me.selvarix.pexmenu.gui.menus.PermissionListMenu;
import me.selvarix.pexmenu.gui.menus.UserMenu;
import me.selvarix.pexmenu.utils.IEdit;
import me.selvarix.pexmenu.utils.IPex;
import me.selvarix.pexmenu.utils.IString;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        PexMenu plugin = PexMenu.getInstance();
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        if (!plugin.getEditor().containsKey(uuid)) return;
        // Cancelling keeps the typed value out of public chat.
        e.setCancelled(true);
        IEdit edit = plugin.getEditor().get(uuid);
        // The message and IEdit are captured here because the task below runs after this event has
        // finished.
        String string = e.getMessage();
        // The chat event can arrive off the main thread, so the edit is applied in a synchronous
        // task. It is delayed by 5 ticks, a quarter second at the normal 20 ticks per second, and
        // runs where Bukkit calls such as opening inventories are made.
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
            switch (edit.getChat()) {
                case GROUP_NAME: {
                    // A taken name is rejected before the cancel keyword is checked. After the
                    // failure title, the prompt restarts 30 ticks (1.5 seconds) later with the
                    // editor entry kept.
                    if (IPex.alreadyExist(string)) {
                        edit.cancel();
                        IString.sendTitle(p, "&cFailed", "&7" + "Group already exist!");
                        p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, edit::start, 30);
                        return;
                    }
                    Menu menu = new GroupListMenu(p);
                    // Here the keyword to back out is "cancel", where the other cases use "done";
                    // either way the group list is reopened.
                    if (!string.equalsIgnoreCase("cancel")) IPex.createGroup(string);
                    edit.cancel();
                    // Removing the entry is what stops later messages from being captured. Left in
                    // place, the next chat line would be routed back into this switch.
                    plugin.getEditor().remove(uuid);
                    menu.open();
                    break;
                }
                case GROUP_PERMISSION_SINGLE: {
                    Menu menu = new PermissionListMenu(p);
                    // A node already on the group is rejected and re-prompted without ending the
                    // session.
                    if (edit.getGroup().getPermissions().contains(string)) {
                        edit.cancel();
                        IString.sendTitle(p, "&cFailed", "&7" + "permission already exist!");
                        p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, edit::start, 30);
                        return;
                    }
                    // "done", in any case, ends the session without adding anything. Any other
                    // text is added as a node, and the list reopens in group view.
                    if (!string.equalsIgnoreCase("done")) edit.getGroup().addPermission(string, null);
                    menu.setGroup(edit.getGroup());
                    menu.setViewType(IView.GROUP);
                    edit.cancel();
                    plugin.getEditor().remove(uuid);
                    menu.open();
                    break;
                }
                case GROUP_PERMISSION_MULTIPLE: {
                    Menu menu = new PermissionListMenu(p);
                    if (edit.getGroup().getPermissions().contains(string)) {
                        edit.cancel();
                        IString.sendTitle(p, "&cFailed", "&7" + "permission already exist!");
                        p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, edit::start, 30);
                        return;
                    }
                    // Multiple mode adds the node and stays in the session, showing a success
                    // title and re-prompting after 30 ticks; only "done" removes the entry and
                    // shows the list. For example, typing a, then b, then done adds a and b and
                    // then opens the list.
                    if (!string.equalsIgnoreCase("done")) {
                        edit.getGroup().addPermission(string, null);
                        edit.cancel();
                        IString.sendTitle(p, "&6Success", "&7" + "permission has been added!");
                        p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, edit::start, 30);
                    } else {
                        menu.setGroup(edit.getGroup());
                        menu.setViewType(IView.GROUP);
                        edit.cancel();
                        plugin.getEditor().remove(uuid);
                        menu.open();
                        break;
                    }
                    break;
                }
                case USER_PERMISSION_SINGLE: {
                    Menu menu = new PermissionListMenu(p);
                    // Same flow as the group single case, but against the player held in the edit,
                    // with the list reopened in user view.
                    if (edit.getPlayer().getPermissions().contains(string)) {
                        edit.cancel();
                        IString.sendTitle(p, "&cFailed", "&7" + "permission already exist!");
                        p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, edit::start, 30);
                        return;
                    }
                    if (!string.equalsIgnoreCase("done")) edit.getPlayer().addPermission(string, null);
                    menu.setPlayer(edit.getPlayer());
                    menu.setViewType(IView.USER);
                    edit.cancel();
                    plugin.getEditor().remove(uuid);
                    menu.open();
                    break;
                }
                case USER_PERMISSION_MULTIPLE: {
                    Menu menu = new PermissionListMenu(p);
                    // Same flow as the group multiple case, applied to the player held in the
                    // edit.
                    if (edit.getPlayer().getPermissions().contains(string)) {
                        edit.cancel();
                        IString.sendTitle(p, "&cFailed", "&7" + "permission already exist!");
                        p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, edit::start, 30);
                        return;
                    }
                    if (!string.equalsIgnoreCase("done")) {
                        edit.getPlayer().addPermission(string, null);
                        edit.cancel();
                        IString.sendTitle(p, "&6Success", "&7" + "permission has been added!");
                        p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, edit::start, 30);
                    } else {
                        menu.setPlayer(edit.getPlayer());
                        menu.setViewType(IView.USER);
                        edit.cancel();
                        plugin.getEditor().remove(uuid);
                        menu.open();
                        break;
                    }
                    break;
                }
                case GROUP_PREFIX: {
                    Menu menu = new GroupMenu(p);
                    // Prefix and suffix edits are one-shot: the typed text replaces the value
                    // unless it is "done", and the group's settings menu reopens.
                    if (!string.equalsIgnoreCase("done")) edit.getGroup().setPrefix(string, null);
                    menu.setGroup(edit.getGroup());
                    edit.cancel();
                    plugin.getEditor().remove(uuid);
                    menu.open();
                    break;
                }
                case GROUP_SUFFIX: {
                    Menu menu = new GroupMenu(p);
                    if (!string.equalsIgnoreCase("done")) edit.getGroup().setSuffix(string, null);
                    menu.setGroup(edit.getGroup());
                    edit.cancel();
                    plugin.getEditor().remove(uuid);
                    menu.open();
                    break;
                }
                case GROUP_RANK: {
                    Menu menu = new GroupMenu(p);
                    // Anything other than "done" must pass IString.isNumeric, otherwise the
                    // session stays and re-prompts. For example, "10" sets rank 10 and "ten" is
                    // rejected.
                    if (!string.equalsIgnoreCase("done") && !IString.isNumeric(string)) {
                        edit.cancel();
                        IString.sendTitle(p, "&cFailed", "&7" + "Invalid number format!");
                        p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, edit::start, 30);
                        return;
                    }
                    if (!string.equalsIgnoreCase("done")) edit.getGroup().setRank(Integer.parseInt(string));
                    menu.setGroup(edit.getGroup());
                    edit.cancel();
                    plugin.getEditor().remove(uuid);
                    menu.open();
                    break;
                }
                case USER_PREFIX: {
                    Menu menu = new UserMenu(p);
                    // User prefix and suffix follow the group pattern but return to UserMenu for
                    // the edited player.
                    if (!string.equalsIgnoreCase("done")) edit.getPlayer().setPrefix(string, null);
                    menu.setPlayer(edit.getPlayer());
                    edit.cancel();
                    plugin.getEditor().remove(uuid);
                    menu.open();
                    break;
                }
                case USER_SUFFIX: {
                    Menu menu = new UserMenu(p);
                    if (!string.equalsIgnoreCase("done")) edit.getPlayer().setSuffix(string, null);
                    menu.setPlayer(edit.getPlayer());
                    edit.cancel();
                    plugin.getEditor().remove(uuid);
                    menu.open();
                    break;
                }
            }
        }, 5);
    }
}
