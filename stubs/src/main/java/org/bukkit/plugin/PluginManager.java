// Stand-in for Bukkit's PluginManager: the enabled plug-ins and their event listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static final class Handler {
        final JavaPlugin plugin;
        final Listener listener;
        final Method method;

        Handler(JavaPlugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    public PluginManager(Server server) {
        this.server = server;
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<JavaPlugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
        server.log("Enabling " + plugin.getName());
        plugin.onEnable();
    }

    /**
     * Its listeners, commands and tasks stop with it.
     */
    public void disablePlugin(JavaPlugin plugin) {
        if (plugins.remove(plugin.getName()) == null) {
            return;
        }
        server.log("Disabling " + plugin.getName());
        handlers.removeIf(handler -> handler.plugin == plugin);
        server.removeCommands(plugin);
        server.getScheduler().cancelTasks(plugin);
        plugin.onDisable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found; Bukkit also registers non-public declared ones.
        for (final Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /**
     * Each handler whose parameter takes this event is called with it. A handler's failure goes to
     * the caller: the console prints it, a test fails on it.
     */
    public void callEvent(Event event) {
        for (final Handler handler : new ArrayList<>(handlers)) {
            // Handlers run in registration order, without Bukkit's priorities or ignoreCancelled
            // handling.
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    // Bukkit logs such a failure and goes on to the next handler instead of
                    // throwing.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
