/*
 * Handles the plugin's main command, whose only subcommand, reload, rereads the config file for
 * senders with trp.reload.use. Its two replies are fixed texts and are not read from the config.
 */
package ml.Jan.TheRealPlugin.Commands;

import ml.Jan.TheRealPlugin.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TRP implements CommandExecutor {

    static Main plugin;

    public TRP(Main instance) {
        plugin = instance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!label.equalsIgnoreCase("therealplugin") && !label.equalsIgnoreCase("trp")) {
            return true;
        }
        // No arguments, or any first argument other than reload (matched without regard to case),
        // returns true with no reply.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (sender.hasPermission("trp.reload.use")) {
        plugin.reloadConfig();
        sender.sendMessage("Die Config wurde neugeladen!");
        return true;
            } else {
                sender.sendMessage("Du hast keine Rechte f\u00fcr diesen Command!");
            return true;
            }
        } else {
            return true;
        }

    }

}
