/*
 * Handles each login attempt. A full-server or ban rejection keeps its result but gets a colored
 * message, and a player who is not whitelisted is refused while the whitelist is on.
 */
package events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLogin implements Listener {


    @EventHandler
    void onPlayerLogin(PlayerLoginEvent e) {
        Player player = e.getPlayer();


        if (e.getResult() == PlayerLoginEvent.Result.KICK_FULL) {
            e.disallow(PlayerLoginEvent.Result.KICK_FULL, ChatColor.RED + "The server is full!");
        } else {
        if (e.getResult() == PlayerLoginEvent.Result.KICK_BANNED) {
            e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.RED + "You're banned on the server!");
        } else {
        if (Bukkit.hasWhitelist() && !player.isWhitelisted()) {
            e.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, ChatColor.DARK_RED + "You're not whitelisted!");
        } else {
            // Sets the result to ALLOWED, replacing any other earlier result such as KICK_OTHER.
            e.allow();
        }
        }
    }
}}
