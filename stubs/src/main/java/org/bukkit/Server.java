// Stand-in for the Bukkit server: it loads a plug-in as the server does, dispatches commands and lets players
// log in. It has no world: a command that no plug-in registered is printed. Its main is a console that reads
// one action a line from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static final int MAX_PLAYERS = 20;

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender("console", true);
    private boolean whitelist = true;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml from the class path, declares its commands, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(entry.getKey().toLowerCase(), command);
            if (entry.getValue() != null && entry.getValue().get("aliases") != null) {
                for (Object alias : (List<Object>) entry.getValue().get("aliases")) {
                    commands.put(alias.toString().toLowerCase(), command);
                }
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The command declared under this name or alias, or null. */
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public boolean hasWhitelist() {
        return whitelist;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs the executor of the command named by the first word, with the label as typed and the rest as args. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            System.out.println(sender.getName() + " dispatched to the server: " + commandLine);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player connects: the login event runs, and after its listeners only an allowed player is online. */
    public void login(Player player, boolean banned) {
        Result result = banned ? Result.KICK_BANNED : players.size() >= MAX_PLAYERS ? Result.KICK_FULL : Result.ALLOWED;
        PlayerLoginEvent event = new PlayerLoginEvent(player, result);
        pluginManager.callEvent(event);
        if (event.getResult() == Result.ALLOWED) {
            players.put(player.getName().toLowerCase(), player);
            System.out.println(player.getName() + " joined");
        } else {
            System.out.println(player.getName() + " was kicked: " + ChatColor.stripColor(event.getKickMessage()));
        }
    }

    /**
     * One console line: {@code login NAME [op] [whitelisted] [banned] [health=N] [food=N] [at=X,Y,Z]},
     * {@code whitelist on|off}, or {@code NAME /COMMAND [ARGS...]}, NAME {@code console} being the server's console.
     */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].equals("login") && words.length > 1) {
            login(words);
            return;
        }
        if (words[0].equals("whitelist") && words.length > 1) {
            whitelist = words[1].equals("on");
            System.out.println("Whitelist " + (whitelist ? "on" : "off"));
            return;
        }
        CommandSender sender = words[0].equalsIgnoreCase("console") ? console : getPlayer(words[0]);
        if (sender == null) {
            System.out.println(words[0] + " is not online");
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatchCommand(sender, String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1));
        } else {
            System.out.println("Type: login NAME [op] [whitelisted] [banned] [health=N] [food=N] [at=X,Y,Z]"
                    + ", whitelist on|off, or NAME /COMMAND [ARGS...]");
        }
    }

    private void login(String[] words) {
        boolean op = false;
        boolean whitelisted = false;
        boolean banned = false;
        double health = 20;
        int food = 20;
        Location at = new Location(0, 64, 0);
        for (String word : Arrays.copyOfRange(words, 2, words.length)) {
            String[] option = word.split("=", 2);
            switch (option[0]) {
                case "op": op = true; break;
                case "whitelisted": whitelisted = true; break;
                case "banned": banned = true; break;
                case "health": health = Double.parseDouble(option[1]); break;
                case "food": food = Integer.parseInt(option[1]); break;
                case "at":
                    String[] xyz = option[1].split(",");
                    at = new Location(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
                    break;
                default: throw new IllegalArgumentException("unknown word in login: " + word);
            }
        }
        login(new Player(words[1], op, whitelisted, health, food, at), banned);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Exception: " + e);
            }
        }
    }
}
