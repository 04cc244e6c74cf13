// Stand-in for the Bukkit API's CommandExecutor.
package org.bukkit.command;

public interface CommandExecutor {

    /** Returns false to have the server send the command's usage to the sender. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
