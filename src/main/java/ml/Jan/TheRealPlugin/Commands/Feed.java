/*
 * Handles the feed command, which fills hunger to 20. With no arguments a player sender feeds
 * themselves; with one or more arguments the first names an online player to feed, and the rest
 * are ignored. Replies are read from the plugin config under messages., prefixed with the TRP tag,
 * and have their & color codes translated.
 */
package ml.Jan.TheRealPlugin.Commands;

import ml.Jan.TheRealPlugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Feed implements CommandExecutor {

    static Main plugin;

    public Feed(Main instance) {
        plugin = instance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Aliases other than feed are answered with true and no action.
        if (!label.equalsIgnoreCase("feed")) {
            return true;
        }
        if (sender.hasPermission("trp.feed.use")) {
            if (args.length == 0) {
                // A sender that is not a player, such as the console, skips this block and falls
                // through to the feedsyntax message below.
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    // 20 is the full food bar, so a player who is already full is left unchanged
                    // and told so.
                    if (p.getFoodLevel() == 20) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                plugin.getConfig().getString("messages.feedfull")));
                        return true;
                    }
                    p.setFoodLevel(20);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                            plugin.getConfig().getString("messages.feed")));
                    return true;
                }
            } else if (args.length >= 1) {
                if (Bukkit.getPlayer(args[0]) != null) {
                    Player target = Bukkit.getPlayer(args[0]);

                    // Unlike the other replies, this one is a fixed text and is not read from the
                    // config.
                    if (target.getFoodLevel() == 20) {
                        sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.YELLOW + "TRP" + ChatColor.WHITE
                                + "] " + "Dieser Spieler hat keinen Hunger!");
                        return true;
                    }

                    target.setFoodLevel(20);
                    // The placeholder %player% is swapped for the target's name, so a config text
                    // of Fed %player% becomes Fed Steve.
                    String s = plugin.getConfig().getString("messages.feedfullother");
                    if (s.contains("%player%")) {
                        s = s.replace("%player%", target.getName());
                    }


                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f[&eTRP&f] " + s));
                    return true;
                }
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f[&eTRP&f] " +
                        plugin.getConfig().getString("messages.usernotfound")));
                return true;
            }

            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                    plugin.getConfig().getString("messages.feedsyntax")));
            return true;
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f[&eTRP&f] " +
                    plugin.getConfig().getString("messages.noperm")));
            return true;
        }
    }

}
