/*
 * Toggles whether a player may fly. A player sender with trp.fly.use flips their own flight when
 * there are no arguments, or otherwise that of the online player named by the first argument. The
 * message follows the new state, and replies come from the plugin config with the TRP prefix and &
 * color codes translated.
 */
package ml.Jan.TheRealPlugin.Commands;

import ml.Jan.TheRealPlugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

    static Main plugin;

    public Fly(Main instance) {
        plugin = instance;
    }


    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only player senders are handled; anyone else, such as the console, gets true with no
        // reply.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("trp.fly.use")) {
                if (args.length == 0) {
                    // getAllowFlight gives the current state and the branch flips it, so true
                    // becomes false and the flyoff message is sent.
                    if (p.getAllowFlight()) {
                        p.setAllowFlight(false);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                plugin.getConfig().getString("messages.flyoff")));
                        return true;
                    } else {
                        p.setAllowFlight(true);
                        sender.sendMessage((ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                plugin.getConfig().getString("messages.flyon"))));
                        return true;
                    }
                }
                    // Reached only with at least one argument, since the empty case returns above;
                    // arguments after the first are ignored.
                    if (args.length >= 0) {
                        if (Bukkit.getPlayer(args[0]) != null) {
                            Player t = Bukkit.getPlayer(args[0]);

                            if (t.getAllowFlight()) {
                                t.setAllowFlight(false);
                                String s = plugin.getConfig().getString("messages.flyotherplayeroff");
                                // The %player% placeholder in the message is replaced with the
                                // target's name before sending.
                                if (s.contains("%player%")) {
                                    s = s.replace("%player%", t.getName());
                                }


                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + s));

                                return true;
                            } else {
                                t.setAllowFlight(true);
                                String s = plugin.getConfig().getString("messages.flyotherplayeron");
                                if (s.contains("%player%")) {
                                    s = s.replace("%player%", t.getName());
                                }


                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + s));
                                return true;
                            }

                        }

                        // Sent when no online player matches the first argument.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                plugin.getConfig().getString("messages.usernotfound")));
                        return true;
                    }

                return true;
            }
            // Reached when the player lacks trp.fly.use.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                    plugin.getConfig().getString("messages.noperm")));

            return true;

        }
        return true;
    }
}
