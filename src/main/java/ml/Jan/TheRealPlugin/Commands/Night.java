/*
 * Handles the night command: a sender with trp.night.use has the time set to night and gets the
 * configured night message, and anyone else gets the no-permission message.
 */
package ml.Jan.TheRealPlugin.Commands;

import ml.Jan.TheRealPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Night implements CommandExecutor {

    static Main plugin;

    public Night(Main instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("trp.night.use")) {
            // Run as the console sender so the vanilla time command works for any sender, with
            // trp.night.use as the only check.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set night");
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + plugin.getConfig().getString("messages.nightmessage")));

            return true;
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + plugin.getConfig().getString("messages.noperm")));

            return true;
        }

    }
}
