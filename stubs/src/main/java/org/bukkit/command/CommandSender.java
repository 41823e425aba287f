// Stand-in for the Bukkit server API: whoever sends commands; the console is one, with every permission.
package org.bukkit.command;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {

    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    /** As Bukkit's default for a permission that nobody sets: an op has it, anyone else not. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.println(name + " <- " + ChatColor.stripColor(message));
    }
}
