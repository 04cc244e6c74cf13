/*
 * Enables the plugin by reading the CraftBukkit package version of the running server, choosing
 * the matching CommandManager implementation, and giving that one executor the s, gm and gmc-info
 * commands. onEnable must call setupManager first, because setupManager fills cmd. When no
 * implementation matches, onEnable logs a severe message and returns before any command is bound,
 * before the config is prepared and before metrics start. After a successful setup it copies
 * config defaults and starts bStats metrics.
 */
package belneVik.minecraft.plugin;

import belneVik.minecraft.plugin.versions.CommandManager;
import belneVik.minecraft.plugin.versions.CommandManager_1_10_R1;
import belneVik.minecraft.plugin.versions.CommandManager_1_11_R1;
import belneVik.minecraft.plugin.versions.CommandManager_1_12_R1;
import belneVik.minecraft.plugin.versions.CommandManager_1_13_R1;
import belneVik.minecraft.plugin.versions.CommandManager_1_14_R1;
import belneVik.minecraft.plugin.versions.CommandManager_1_15_R1;
import belneVik.minecraft.plugin.versions.CommandManager_1_16_R1;
import belneVik.minecraft.plugin.versions.CommandManager_1_8_R1;
import belneVik.minecraft.plugin.versions.CommandManager_1_9_R1;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Executor chosen by setupManager. It stays null when the server version is unknown, and that
	 * null is how setupManager reports failure.
	 */
	private CommandManager cmd;
	
	
	/**
	 * Version segment of the server's package name, or "N/A" if it could not be read; setupManager
	 * sets it.
	 */
	public String sversion;
		
	/**
	 * Printed by the gmc-info command of the versioned command managers.
	 */
	public static String version = "1.1.1";
	
    public void onEnable() {
    	
    	if(!setupManager()) {
    		
    		getLogger().severe("Failed to setup BelneVik! Running non-compatible version!");
    		
    		return;
    		
    	}
    	
    	// One shared executor serves all three commands and tells them apart by command name.
    	getCommand("s").setExecutor(cmd);
    	getCommand("gm").setExecutor(cmd);
    	getCommand("gmc-info").setExecutor(cmd);
    	
    	LoadConfig();
        
    	
        // Starts bStats reporting under this plugin's registered id.
        int pluginId = 9181;
        new Metrics(this, pluginId);
    	
    }
        /**
         * Merges defaults from the bundled config into the loaded one, then writes the bundled
         * config.yml to disk only if no file exists there yet.
         */
        public void LoadConfig() {
    	            getConfig().options().copyDefaults(true);
                       saveDefaultConfig();
           }
         
         
                   private boolean setupManager() {
            	
            	// Preset so the field still holds a marker when the lookup below throws.
            	sversion = "N/A";
            	
            	try {
            			// server version taken from the package name, e.g. v1_16_R1
            			sversion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
            		
            	}catch(ArrayIndexOutOfBoundsException e) {
            		
            		// A package name with fewer than four dot-separated parts has no version
            		// segment, so setup fails.
            		return false;
            		
            	}
            	
            	
            	// Only exact matches count: a server reporting v1_8_R3 or v1_16_R3 matches no
            	// branch, so cmd stays null and setup returns false.
            	if(sversion.equals("v1_8_R1")) {
            		
            		cmd = new CommandManager_1_8_R1(this);
            		
            	}else if(sversion.equals("v1_9_R1")) {
            		
            		cmd = new CommandManager_1_9_R1(this);
            		
            	}else if(sversion.equals("v1_10_R1")) {
            		
            		cmd = new CommandManager_1_10_R1(this);
            		
            	}else if(sversion.equals("v1_11_R1")) {
            		
            		cmd = new CommandManager_1_11_R1(this);
            		
            	}else if(sversion.equals("v1_12_R1")) {
            		
            		cmd = new CommandManager_1_12_R1(this);
            		
            	}else if(sversion.equals("v1_13_R1")) {
            		
            		// From v1_13_R1 on, the managers are built without the plugin instance.
            		cmd = new CommandManager_1_13_R1();
            		
            	}else if(sversion.equals("v1_14_R1")) {
            		
            		cmd = new CommandManager_1_14_R1();
            		
            	}else if(sversion.equals("v1_15_R1")) {
            		cmd = new CommandManager_1_15_R1();
            		
            		
            	}else if(sversion.equals("v1_16_R1")) {
            		cmd = new CommandManager_1_16_R1();
            	}
                	
                if(cmd != null) {
            	
                	return true;
                	
                }
            	
            	return false;
            	
       }
}
