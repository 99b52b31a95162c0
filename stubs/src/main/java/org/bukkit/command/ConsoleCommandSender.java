// Stand-in for Bukkit's ConsoleCommandSender: what the console is told goes to the server's log.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
    private final Server server;

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.log(message);
    }
}
