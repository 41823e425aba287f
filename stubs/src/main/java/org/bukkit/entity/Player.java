// Stand-in for the Bukkit server API: an online player, printing each change to its state.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final boolean whitelisted;
    private final Location location;
    private double health;
    private int foodLevel;
    private boolean allowFlight;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, boolean op, boolean whitelisted, double health, int foodLevel, Location location) {
        super(name, op);
        this.whitelisted = whitelisted;
        this.health = health;
        this.foodLevel = foodLevel;
        this.location = location;
    }

    /**
     * Fixed at login here. In Bukkit it follows the server's whitelist as it changes.
     */
    public boolean isWhitelisted() {
        return whitelisted;
    }

    public Location getLocation() {
        return location;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Fixed at 20, whereas Bukkit reads it from the player's max-health attribute.
     */
    public double getMaxHealth() {
        return 20;
    }

    /** As the server does, refuses a health below 0 or above the maximum. */
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("health " + health + " is not between 0 and " + getMaxHealth());
        }
        changed("health", this.health, health);
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        changed("food level", this.foodLevel, foodLevel);
        this.foodLevel = foodLevel;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        changed("allow-flight", this.allowFlight, allowFlight);
        this.allowFlight = allowFlight;
    }

    public void setGameMode(GameMode gameMode) {
        changed("game mode", this.gameMode, gameMode);
        this.gameMode = gameMode;
    }

    private void changed(String what, Object from, Object to) {
        System.out.println(getName() + ": " + what + " " + from + " -> " + to);
    }
}
