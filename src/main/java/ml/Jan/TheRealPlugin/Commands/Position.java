/*
 * Reports block coordinates: the sender's own with no arguments, or those of the online player
 * named by the first argument. The messages.pos or messages.posother config text has %X%, %Y% and
 * %Z% replaced, plus %player% for another player, before the TRP prefix and & color translation
 * are applied.
 */
package ml.Jan.TheRealPlugin.Commands;

import ml.Jan.TheRealPlugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Position implements CommandExecutor {

    static Main plugin;

    public Position(Main instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Labels other than position or pos return true with no reply.
        if (!label.equalsIgnoreCase("position") && !label.equalsIgnoreCase("pos")) {
            return true;
        }
        if (args.length == 0) {
            // The no-argument form reads the sender's own location, so it expects the sender to be
            // a player.
            Player p = (Player) sender;
            String s = plugin.getConfig().getString("messages.pos");
            if (s.contains("%X%")) {
                // getBlockX floors the coordinate, so an X of -12.7 is shown as -13 and 4.9 as 4.
                s = s.replace("%X%", p.getLocation().getBlockX() + "");
            }
            if (s.contains("%Y%")) {
                s = s.replace("%Y%", p.getLocation().getBlockY() + "");
            }
            if (s.contains("%Z%")) {
                s = s.replace("%Z%", p.getLocation().getBlockZ() + "");
            }

            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                    s));
            return true;
        } else {
            if (args.length >= 0) {
                if (Bukkit.getPlayer(args[0]) != null) {
                    Player t = Bukkit.getPlayer(args[0]);

                    String s = plugin.getConfig().getString("messages.posother");
                    if (s.contains("%X%")) {
                        s = s.replace("%X%", t.getLocation().getBlockX() + "");
                    }
                    if (s.contains("%Y%")) {
                        s = s.replace("%Y%", t.getLocation().getBlockY() + "");
                    }
                    if (s.contains("%Z%")) {
                        s = s.replace("%Z%", t.getLocation().getBlockZ() + "");
                    }
                    if (s.contains("%player%")) {
                        s = s.replace("%player%", t.getName() + "");
                    }


                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + s));
                    return true;

                }
                // The not-found message is sent as read from the config, with no prefix and no &
                // color translation.
                sender.sendMessage(plugin.getConfig().getString("messages.usernotfound"));
                return true;
            }
            return true;
        }

    }
}
