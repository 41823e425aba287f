/*
 * Sets the game mode of the sender or of another online player. The mode is given as a name or its
 * number (survival 0, creative 1, adventure 2, spectator 3) and is matched without regard to case.
 * The argument count, and whether the first argument names an online player, decide which form
 * applies. Replies come from the plugin config with the TRP prefix and & color codes translated,
 * and %player% is filled in when the target is another player.
 */
package ml.Jan.TheRealPlugin.Commands;

import ml.Jan.TheRealPlugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor {

    static Main plugin;

    public Gamemode(Main instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Labels other than gamemode or gm end here with true and no reply.
        if (!label.equalsIgnoreCase("gamemode") && !label.equalsIgnoreCase("gm")) {
            return true;
        }
        // Null for the console and other non-player senders, which can only use the two-argument
        // form on another player.
        Player p = sender instanceof Player ? (Player) sender : null;
        if (sender.hasPermission("trp.gamemode.use")) {
            // The self form is chosen unless there are at least two arguments and the first
            // matches an online player. For example, gm creative Steve takes this branch because
            // creative is not a player name, so the sender becomes creative and Steve is ignored,
            // while gm Steve creative goes to the else branch.
            if (args.length == 0 || args.length == 1 || Bukkit.getPlayer(args[0]) == null) {
                // A missing mode, or a non-player sender that has no own mode to change, gets the
                // syntax message.
                if (args.length == 0 || p == null) {
                    String so = plugin.getConfig().getString("messages.gamemodesyntax");
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                            so));

                    return true;
                }
                // With one argument that is a player name, such as gm Steve, that name is tested
                // as a mode here and ends in the gamemodenotfound message.
                if (args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("0")) {
                    p.setGameMode(GameMode.SURVIVAL);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                            plugin.getConfig().getString("messages.gamemodesurvival")));

                    return true;
                } else {
                    if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("1")) {
                        p.setGameMode(GameMode.CREATIVE);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                plugin.getConfig().getString("messages.gamemodecreative")));

                        return true;
                    } else {
                        if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("2")) {
                            p.setGameMode(GameMode.ADVENTURE);
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                    plugin.getConfig().getString("messages.gamemodeadventure")));

                            return true;
                        } else {
                            if (args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("3")) {
                                p.setGameMode(GameMode.SPECTATOR);
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                        plugin.getConfig().getString("messages.gamemodespectator")));

                                return true;
                            } else {
                                // Any text that matches no mode name or number leaves the game
                                // mode unchanged.
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                        plugin.getConfig().getString("messages.gamemodenotfound")));

                                return true;
                            }
                        }
                    }
                }
            } else {
                // Non-null here because the condition above required args[0] to match an online
                // player, and at least two arguments exist.
                Player t = Bukkit.getPlayer(args[0]);
                if (args[1].equalsIgnoreCase("survival") || args[1].equalsIgnoreCase("0")) {
                    t.setGameMode(GameMode.SURVIVAL);

                    String so = plugin.getConfig().getString("messages.gamemodeotherplayersurvival");
                    // Each other-player message has %player% replaced with the target's name, so a
                    // config text of %player% is now creative reads Steve is now creative.
                    if (so.contains("%player%")) {
                        so = so.replace("%player%", t.getName());
                    }
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                            so));

                    return true;
                } else {
                    if (args[1].equalsIgnoreCase("creative") || args[1].equalsIgnoreCase("1")) {
                        t.setGameMode(GameMode.CREATIVE);

                        String so = plugin.getConfig().getString("messages.gamemodeotherplayercreative");
                        if (so.contains("%player%")) {
                            so = so.replace("%player%", t.getName());
                        }
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                so));
                        return true;
                    } else {
                        if (args[1].equalsIgnoreCase("adventure") || args[1].equalsIgnoreCase("2")) {
                            t.setGameMode(GameMode.ADVENTURE);

                            String so = plugin.getConfig().getString("messages.gamemodeotherplayeradventure");
                            if (so.contains("%player%")) {
                                so = so.replace("%player%", t.getName());
                            }
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                    so));
                            return true;
                        } else {
                            if (args[1].equalsIgnoreCase("spectator") || args[1].equalsIgnoreCase("3")) {
                                t.setGameMode(GameMode.SPECTATOR);

                                String so = plugin.getConfig().getString("messages.gamemodeotherplayerspectator");
                                if (so.contains("%player%")) {
                                    so = so.replace("%player%", t.getName());
                                }
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                        so));

                                return true;
                            } else {
                                // An unknown mode for another player uses the same
                                // gamemodenotfound message as the self form and changes nothing.
                                String so = plugin.getConfig().getString("messages.gamemodenotfound");

                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                                        so));
                                return true;
                            }
                        }
                    }
                }
            }
        } else {
            // Senders without trp.gamemode.use get the no-permission message; every path returns
            // true, so Bukkit never shows the command's usage text.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&eTRP&f] " +
                    plugin.getConfig().getString("messages.noperm")));

        return true;
        }
    }
}
