// Stand-in for the Bukkit server API: the static door to the one running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    /**
     * Replaces any earlier server, where Bukkit throws once a server is set.
     */
    public static void setServer(Server running) {
        server = running;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static boolean hasWhitelist() {
        return server.hasWhitelist();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }
}
