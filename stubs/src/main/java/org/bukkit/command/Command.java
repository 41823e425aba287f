// Stand-in for the Bukkit server API: what an executor is handed as the command it runs.
package org.bukkit.command;

public abstract class Command {
}
