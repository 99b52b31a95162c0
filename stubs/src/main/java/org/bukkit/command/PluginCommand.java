// Stand-in for Bukkit's PluginCommand: a command from a plug-in's plugin.yml, with its executor.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * getExecutor gives null until an executor is set, unlike Bukkit, which returns the owning
 * plug-in.
 */
public class PluginCommand extends Command {
    private final JavaPlugin plugin;
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, JavaPlugin plugin, String usage) {
        super(name);
        this.plugin = plugin;
        this.usage = usage;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public String getUsage() {
        return usage;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
