/*
 * Plugin entry point: writes the default config, publishes the shared instance, registers event
 * handling and the pexmenu command, and disables itself when PermissionsEx is missing; it also
 * holds each player's pending chat edit.
 */
package me.selvarix.pexmenu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import me.selvarix.pexmenu.command.BaseCommand;
import me.selvarix.pexmenu.manager.EventManager;
import me.selvarix.pexmenu.utils.IColor;
import me.selvarix.pexmenu.utils.IEdit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class PexMenu extends JavaPlugin {

    @Getter
    private static PexMenu instance;

    /**
     * Keyed by player UUID, so a player has at most one pending edit and a new put replaces the
     * earlier one.
     */
    @Getter
    private final Map<UUID, IEdit> editor = new HashMap<>();

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults();
        saveDefaultConfig();

        // Set before anything else can build a Menu, since each Menu reads this instance when it
        // is constructed.
        instance = this;
        EventManager.register();

        getCommand("pexmenu").setExecutor(new BaseCommand());

        if (Bukkit.getPluginManager().getPlugin("PermissionsEx") == null) {
            getLogger().info(IColor.translate("[PexMenu] &cPermissionsEx not found! disabling plugin."));
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    @Override
    public void onDisable() {

    }
}
