// Stand-in for the Bukkit server API: a player connects; the listeners may let them in or kick them.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

    public enum Result {
        ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST
    }

    private final Player player;
    private Result result;
    private String kickMessage = "";

    public PlayerLoginEvent(Player player, Result result) {
        this.player = player;
        this.result = result;
    }

    public Player getPlayer() {
        return player;
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return kickMessage;
    }

    public void allow() {
        result = Result.ALLOWED;
        kickMessage = "";
    }

    public void disallow(Result result, String message) {
        this.result = result;
        this.kickMessage = message;
    }
}
