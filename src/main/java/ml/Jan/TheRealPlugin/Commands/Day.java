/*
 * Handles the day command: a sender with trp.day.use has the time set to day and gets the
 * configured day message, and anyone else gets the no-permission message.
 */
package ml.Jan.TheRealPlugin.Commands;

import ml.Jan.TheRealPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Day implements CommandExecutor {

    static Main plugin;

    public Day(Main instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("trp.day.use")) {
            // Dispatched as the console sender so the vanilla command runs with console authority,
            // which leaves trp.day.use as the only gate.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set day");
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + plugin.getConfig().getString("messages.daymessage")));
            return true;
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + plugin.getConfig().getString("messages.noperm")));

            return true;
        }

    }
}
