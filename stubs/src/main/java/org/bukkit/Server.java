// Stand-in for the Minecraft server that hosts Bukkit plug-ins, not the real server: it loads
// plug-ins from their plugin.yml, keeps players, commands and the tick, and prints what each player
// sees. main() runs it from a console; the README lists the lines it reads.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {
    public final List<String> log = new ArrayList<>();
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final Map<String, PluginCommand> commands = new HashMap<>();
    // Everyone who has joined since the start, by name; a player who comes back is the same one.
    private final Map<String, Player> known = new HashMap<>();
    private final Map<String, Player> online = new LinkedHashMap<>();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    /**
     * Arguments: the plug-in jar, then the run folder (run when left out). Console lines run on the
     * main thread between ticks, 20 ticks a second.
     */
    public static void main(String[] args) throws Exception {
        final Server server = new Server(new File(args.length > 1 ? args[1] : "run"), System.out);
        server.start(new File(args[0]));
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        final Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                server.print("Console closed: " + e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.trim().equals("stop")) {
                    server.stop();
                    return;
                }
                final String input = line;
                server.safely(() -> server.console(input));
            }
            server.safely(server::tick);
            Thread.sleep(50);
        }
    }

    private void safely(Runnable action) {
        try {
            action.run();
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    /**
     * One console line: join NAME, quit NAME, NAME /COMMAND ARGS, NAME click SLOT [left|right|
     * shift_left|shift_right], NAME chat TEXT, /COMMAND ARGS.
     */
    public void console(String line) {
        final String[] words = line.trim().split(" +", 3);
        final Player player = online.get(words[0]);
        final String rest = line.trim().substring(words[0].length()).trim();
        if (words[0].startsWith("/")) {
            dispatchCommand(console, line.trim().substring(1));
        } else if (words[0].equals("join") && words.length == 2) {
            join(words[1]);
        } else if (words[0].equals("quit") && words.length == 2 && online.containsKey(words[1])) {
            quit(words[1]);
        } else if (player != null && rest.startsWith("/")) {
            player.performCommand(rest.substring(1));
        } else if (player != null && words.length == 3 && words[1].equals("click")) {
            final String[] click = words[2].split(" +");
            click(player, Integer.parseInt(click[0]), click.length > 1 ? ClickType.valueOf(click[1].toUpperCase()) : ClickType.LEFT);
        } else if (player != null && words.length == 3 && words[1].equals("chat")) {
            chat(player, words[2]);
        } else {
            print("Unknown line or player: " + line);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public void print(String line) {
        out.println(ChatColor.stripColor(line));
    }

    public void log(String line) {
        log.add(ChatColor.stripColor(line));
        print(line);
    }

    /**
     * Enables the PermissionsEx stand-in, then the plug-in in the given jar or class folder.
     */
    public JavaPlugin start(File plugin) throws IOException, ReflectiveOperationException {
        enable(new PermissionsEx(), new Yaml().load("{name: PermissionsEx, commands: {pex: {usage: /pex reload}}}"), new URLClassLoader(new URL[0]));
        return load(plugin);
    }

    /**
     * Reads plugin.yml from the jar or class folder, creates its main class and enables it.
     */
    public JavaPlugin load(File file) throws IOException, ReflectiveOperationException {
        final URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        final Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        enable(plugin, description, loader);
        return plugin;
    }

    @SuppressWarnings("unchecked")
    private void enable(JavaPlugin plugin, Map<String, Object> description, URLClassLoader loader) {
        final String name = (String) description.get("name");
        plugin.init(this, name, new File(folder, "plugins/" + name), loader);
        final Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap());
        declared.forEach((command, entries) -> commands.put(command, new PluginCommand(command, plugin, (String) entries.get("usage"))));
        pluginManager.enablePlugin(plugin);
    }

    public void stop() {
        final List<JavaPlugin> plugins = pluginManager.getPlugins();
        Collections.reverse(plugins);
        plugins.forEach(pluginManager::disablePlugin);
        print("Server stopped");
    }

    public void tick() {
        scheduler.tick();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void removeCommands(JavaPlugin plugin) {
        commands.values().removeIf(command -> command.getPlugin() == plugin);
    }

    /**
     * An executor that answers false gets the command's usage sent back.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        final String[] words = commandLine.trim().split(" +");
        final PluginCommand command = getPluginCommand(words[0]);
        // Unlike Bukkit's PluginCommand, this tests no permission from plugin.yml and does not
        // refuse a disabled owner. It also sends the usage as one message, where Bukkit sends each
        // of its lines separately.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) && command.getUsage() != null) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
        return true;
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Player join(String name) {
        // No join event is fired, where a real server calls PlayerJoinEvent. A returning name gets
        // the same Player back, with everything it was shown.
        final Player player = known.computeIfAbsent(name, n -> new Player(this, n, uuid(n)));
        online.put(name, player);
        print(name + " joined the game");
        return player;
    }

    public void quit(String name) {
        final Player player = online.get(name);
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.closeInventory();
        online.remove(name);
        print(name + " left the game");
    }

    public Collection<Player> getOnlinePlayers() {
        // Returns a new list in join order, where Bukkit returns an unmodifiable view.
        return new ArrayList<>(online.values());
    }

    public Player getPlayerExact(String name) {
        return online.get(name);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return known.containsKey(name) ? known.get(name) : new OfflinePlayer(name, uuid(name));
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (final Player player : known.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return new OfflinePlayer(null, uuid);
    }

    /**
     * Every player online sees a chat line that no listener cancelled.
     */
    public void chat(Player player, String message) {
        // The event runs on the calling thread, where Bukkit fires player chat asynchronously. Its
        // recipients, format and any changed message are ignored, so every online player gets the
        // original text.
        final AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            for (final Player other : getOnlinePlayers()) {
                other.sendMessage("<" + player.getName() + "> " + message);
            }
        }
    }

    /**
     * Slots past those of the open inventory are the player's own. A click that no listener
     * cancelled picks the item up out of its slot. Gives null when no inventory is open.
     */
    public InventoryClickEvent click(Player player, int rawSlot, ClickType click) {
        final Inventory top = player.getOpenInventory();
        if (top == null) {
            print(player.getName() + " has no inventory open");
            return null;
        }
        final boolean inTop = rawSlot < top.getSize();
        // A raw slot past the top maps straight to that index of the player's inventory. A real
        // view puts the main rows, slots 9 to 35, before the hotbar, slots 0 to 8.
        final InventoryClickEvent event = new InventoryClickEvent(top, inTop ? top : player.getInventory(), inTop ? rawSlot : rawSlot - top.getSize(), click);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // An uncancelled click only empties the slot, where a real server moves the item
            // according to the click type, onto the cursor for a plain left click.
            event.getClickedInventory().setItem(event.getSlot(), null);
        }
        return event;
    }
}
