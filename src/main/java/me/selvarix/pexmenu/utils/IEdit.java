/*
 * Holds one edit in progress: the chat mode, view type, editing player, and the target group or
 * user. From construction until cancel, it shows the editing player a title and subtitle once a
 * second. The stored task id is what lets cancel stop those repeats.
 */
package me.selvarix.pexmenu.utils;

import me.selvarix.pexmenu.PexMenu;
import me.selvarix.pexmenu.custom.IChat;
import me.selvarix.pexmenu.custom.IView;
import me.selvarix.pexmenu.model.IGroup;
import me.selvarix.pexmenu.model.IUser;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class IEdit {

    private final IChat chat;
    private final IView viewType;
    /**
     * Overwritten each time start runs, so cancel stops only the most recently scheduled task.
     */
    private int taskId;
    private final String title;
    private final String subtitle;
    private final Player user;
    private final IGroup group;
    private final IUser player;

    public IEdit(IChat chat, IView viewType, final Player user, final IGroup group, final IUser player, final String title, final String subtitle) {
        this.chat = chat;
        this.viewType = viewType;
        this.title = title;
        this.subtitle = subtitle;
        this.user = user;
        this.group = group;
        this.player = player;
        start();
    }

    public void start() {
        // Re-sends the title every second so it stays on screen until cancelled
        this.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(PexMenu.getInstance(), () -> {
            if (user.isOnline() && !user.isDead()) {
                // The 21-tick stay is one tick longer than the 20-tick repeat period, so each send
                // overlaps the last and the title does not drop between sends.
                user.sendTitle(IColor.translate(title), IColor.translate(subtitle), 0, 21, 0);
            }
        }, 0, 20);
    }

    public IUser getPlayer() {
        return this.player;
    }

    public IGroup getGroup() {
        return this.group;
    }

    public void cancel() {
        Bukkit.getScheduler().cancelTask(this.taskId);
    }

    public IChat getChat() {
        return this.chat;
    }

    public IView getViewType() {
        return this.viewType;
    }
}
