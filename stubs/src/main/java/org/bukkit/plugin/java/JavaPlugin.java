// Stand-in for the Bukkit server API: the base of a plug-in's main class, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    /** Called by the server that loads the plug-in, before {@link #onEnable()}. */
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** Copies the plug-in's own config.yml into its data folder, unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(new File(dataFolder, "config.yml"));
    }
}
