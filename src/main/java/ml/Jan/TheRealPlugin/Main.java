/*
 * Starts the plug-in by writing the default config.yml into its data folder if none is there. It
 * then hands each of the nine commands declared in plugin.yml to its own executor, each built with
 * this plug-in, and registers the PlayerLogin listener for logins.
 */
package ml.Jan.TheRealPlugin;

import events.PlayerLogin;
import ml.Jan.TheRealPlugin.Commands.Day;
import ml.Jan.TheRealPlugin.Commands.Feed;
import ml.Jan.TheRealPlugin.Commands.Fly;
import ml.Jan.TheRealPlugin.Commands.Gamemode;
import ml.Jan.TheRealPlugin.Commands.Heal;
import ml.Jan.TheRealPlugin.Commands.Night;
import ml.Jan.TheRealPlugin.Commands.Position;
import ml.Jan.TheRealPlugin.Commands.Sun;
import ml.Jan.TheRealPlugin.Commands.TRP;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Each name must be declared under commands in plugin.yml: getCommand gives null for an
        // undeclared name, and setExecutor on it would then throw.
        getCommand("day").setExecutor(new Day(this));
        getCommand("night").setExecutor(new Night(this));
        getCommand("sun").setExecutor(new Sun(this));
        getCommand("feed").setExecutor(new Feed(this));
        getCommand("fly").setExecutor(new Fly(this));
        getCommand("gamemode").setExecutor(new Gamemode(this));
        getCommand("heal").setExecutor(new Heal(this));
        getCommand("position").setExecutor(new Position(this));
        getCommand("therealplugin").setExecutor(new TRP(this));
        getServer().getPluginManager().registerEvents(new PlayerLogin(), this);
    }
}
