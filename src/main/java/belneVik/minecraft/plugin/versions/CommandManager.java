/*
 * Common type of the version-specific executors, naming their three command labels.
 */
package belneVik.minecraft.plugin.versions;

import org.bukkit.command.CommandExecutor;

public interface CommandManager extends CommandExecutor{
	
	public String cmd1 = "s";
	
	public String cmd2 = "gm";
	
	public String cmd3 = "gmc-info";


}
