/*
 * Restores health to the sender, or to an online player named by the first argument. The amount
 * comes from the heal-amout config value: when it equals 20, health is set straight to 20;
 * otherwise it is added to current health and capped at the maximum health. Replies come from the
 * plugin config with the TRP prefix and & color codes translated.
 */
package ml.Jan.TheRealPlugin.Commands;

import ml.Jan.TheRealPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {

    static Main plugin;

    public Heal(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The label is matched without regard to case; any other label returns false, which makes
        // Bukkit show the command's usage text.
        if (label.equalsIgnoreCase("Heal")) {
            if (sender.hasPermission("trp.heal.use")) {
                if (args.length == 0) {
                    if (sender instanceof Player) {
                        Player p = (Player) sender;
                        // A health of exactly 20 counts as full, and the sender gets healfull with
                        // nothing changed.
                        if (p.getHealth() == 20) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                    plugin.getConfig().getString("messages.healfull")));
                            return true;
                        }  if (plugin.getConfig().getDouble("heal-amout") == 20) {
                            p.setHealth(plugin.getConfig().getDouble("heal-amout"));
                        }
                        else p.setHealth(Math.min(p.getMaxHealth(), plugin.getConfig().getDouble("heal-amout") + p.getHealth()));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                plugin.getConfig().getString("messages.heal")));
                        return true;
                    }
                    // Reached with no arguments when the sender is not a player.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                            plugin.getConfig().getString("messages.healsyntax")));
                    return true;
                } else if (args.length >= 1) {
                    if (Bukkit.getPlayer(args[0]) != null) {
                        Player target = Bukkit.getPlayer(args[0]);
                        // A target who is already full is left alone, and the sender gets the
                        // healotherfull message with %player% replaced by the target's name.
                        if (target.getHealth() == 20) {
                            String s = plugin.getConfig().getString("messages.healotherfull");
                            if (s.contains("%player%")) {
                                s = s.replace("%player%", target.getName());
                            }


                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + s));
                            return true;
                        } if (plugin.getConfig().getDouble("heal-amout") == 20) {
                            target.setHealth(plugin.getConfig().getDouble("heal-amout"));
                        }  else target.setHealth(Math.min(target.getMaxHealth(), plugin.getConfig().getDouble("heal-amout") + target.getHealth()));

                        String s = plugin.getConfig().getString("messages.healother");
                        if (s.contains("%player%")) {
                            s = s.replace("%player%", target.getName());
                        }


                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " + s));
                        return true;
                    }
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                            plugin.getConfig().getString("messages.usernotfound")));
                    return true;
                }
            }
            // Only senders without trp.heal.use reach this, since every branch above returns
            // first.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                    plugin.getConfig().getString("messages.noperm")));
            return true;
        }
        return false;
    }
}
