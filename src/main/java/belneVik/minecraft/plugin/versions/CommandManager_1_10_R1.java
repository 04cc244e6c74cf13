/*
 * Handles the s, gm and gmc-info commands for players on a server whose CraftBukkit package
 * reports v1_10_R1. The class extends that version's server-internal CommandExecute, so Main
 * constructs it only on that version. onCommand identifies the command by name, checks the config
 * switch or permissions, changes the player's game mode and sends a message built from a config
 * template: its [%gamemode%] placeholder is replaced and its &-codes are translated to colors. A
 * console sender only gets a refusal. LanguageCommand builds similar replies from fixed English or
 * Turkish texts instead of config templates.
 */
package belneVik.minecraft.plugin.versions;

import belneVik.minecraft.plugin.Main;

import net.minecraft.server.v1_10_R1.CommandExecute;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class CommandManager_1_10_R1 extends CommandExecute implements CommandExecutor, Listener, CommandManager{
	  
	/**
	 * These fields shadow the interface constants with the same values, and the name checks below
	 * read these fields.
	 */
	public String cmd1 = "s"; 
  
	public String cmd2 = "gm";
	
	public String cmd3 = "gmc-info";
	
	/**
	 * Gives access to the config, which is read on every command.
	 */
	private Main plugin;
	
           public CommandManager_1_10_R1(Main main) {
		
		    plugin = main;
		
	}

	/**
	 * Returns true when a command was handled. It returns false, which makes the server print the
	 * command's usage, for a console sender, for gm without an argument, and for any request that
	 * falls through every branch.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (cmd.getName().equalsIgnoreCase(cmd1)) {
			// When s-enabled is true, any player may toggle with no permission check. A player in
			// a mode other than survival or spectator gets no change, and the method falls through
			// to return false.
			if (plugin.getConfig().getBoolean("s-enabled")) {
				
				
                 // Example: a survival player running /s becomes a spectator and receives
                 // s-message with [%gamemode%] replaced by spectator. Running it again switches
                 // back to survival, and each case returns at once.
                 if (player.getGameMode() == GameMode.SURVIVAL) {
					
		    player.setGameMode(GameMode.SPECTATOR);
			
			String send = plugin.getConfig().getString("s-message");
			
			 send = send.replace("[%gamemode%]", "spectator");
		    	
		    	send = ChatColor.translateAlternateColorCodes('&', send);
		    	
		    	 sender.sendMessage(send);
			
			
			return true;
		
			
		}else if(player.getGameMode() == GameMode.SPECTATOR) {
			
                player.setGameMode(GameMode.SURVIVAL);
			
			String send = plugin.getConfig().getString("s-message");
			
			send = send.replace("[%gamemode%]", "survival");
		    	
		    	send = ChatColor.translateAlternateColorCodes('&', send);
		    	
		    	sender.sendMessage(send);
			
			
			
			return true;
			
		}
		
	}else{
		// With s-enabled off, the toggle needs op status or gamemode.command.s. A permitted player
		// in creative or adventure gets no change, but the command still counts as handled.
		if (sender.isOp() || sender.hasPermission("gamemode.command.s")) { 
	    	if (cmd.getName().equalsIgnoreCase(cmd1)) {
	    		
	    		
	    		if (player.getGameMode() == GameMode.SURVIVAL) {
					
		    player.setGameMode(GameMode.SPECTATOR);
			
			String send = plugin.getConfig().getString("s-message");
			
			 send = send.replace("[%gamemode%]", "spectator");
		    	
		    	send = ChatColor.translateAlternateColorCodes('&', send);
		    	
		    	 sender.sendMessage(send);
			
			
		
			
		}
			else if(player.getGameMode() == GameMode.SPECTATOR) {
			
                player.setGameMode(GameMode.SURVIVAL);
			
			String send = plugin.getConfig().getString("s-message");
			
			send = send.replace("[%gamemode%]", "survival");
		    	
		    	send = ChatColor.translateAlternateColorCodes('&', send);
		    	
		    	sender.sendMessage(send);
	    		
			
	    	}
			return true;
	    	
		}
		
	
			}else sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
	}
			}
	
	
	if (cmd.getName().equalsIgnoreCase(cmd2)) { 
    	// Needs op status or gamemode.command.gm whatever s-enabled says. A denied sender gets the
    	// denial text, and the method later returns false.
    	if (sender.isOp() || sender.hasPermission("gamemode.command.gm")) {
        	// Without a gamemode argument, let the server show the usage
        	if (args.length == 0) {
        		return false;
        	}
        	// Each argument is accepted as a number or as a case-insensitive mode name, so /gm 1
        	// and /gm Creative both set creative and send changed-gamemode with creative filled
        	// in. The four checks test distinct strings, so at most one fires.
        	if (args[0].equals("0") || args[0].equalsIgnoreCase("survival")) {
        		player.setGameMode(GameMode.SURVIVAL);
        		
        		String send = plugin.getConfig().getString("changed-gamemode");
        	    	
        	    	send = send.replace("[%gamemode%]", "survival");
        	    	
        	    	send = ChatColor.translateAlternateColorCodes('&', send);
        	    	
        	    	sender.sendMessage(send);
        	
        	
        	}
        	if (args[0].equals("1") || args[0].equalsIgnoreCase("creative")) {
        		player.setGameMode(GameMode.CREATIVE);
        		
        		String send = plugin.getConfig().getString("changed-gamemode");
        	    	
        	    	send = send.replace("[%gamemode%]", "creative");
        	    	
        	    	send = ChatColor.translateAlternateColorCodes('&', send);
        	    	
        	    	sender.sendMessage(send);
        		
        		
        	}
        	if (args[0].equals("2") || args[0].equalsIgnoreCase("adventure")) {
        		player.setGameMode(GameMode.ADVENTURE);
        		
        		String send = plugin.getConfig().getString("changed-gamemode");
        	    	
        	    	send = send.replace("[%gamemode%]", "adventure");
        	    	
        	    	send = ChatColor.translateAlternateColorCodes('&', send);
        	    	
        	    	sender.sendMessage(send);
        		
        		
        	}
        	if (args[0].equals("3") || args[0].equalsIgnoreCase("spectator")) {
        		player.setGameMode(GameMode.SPECTATOR);
        		
        		String send = plugin.getConfig().getString("changed-gamemode");
        	    	
        	    	send = send.replace("[%gamemode%]", "spectator");
        	    	
        	    	send = ChatColor.translateAlternateColorCodes('&', send);
        	    	
        	    	sender.sendMessage(send);
        		
        		
        	}
    		// Any other argument, such as /gm 5, is still reported as handled, with no mode change
    		// and no message.
    		return true;
        
    		
    	} else sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
	
}
	
		// gmc-info prints Main.version to senders with op or gamemode.command.info and a denial to
		// others. It returns true either way.
		if (cmd.getName().equalsIgnoreCase(cmd3)) {
			
	    	if (sender.isOp() || sender.hasPermission("gamemode.command.info")) {
	    		
	    		
	    	
	    	sender.sendMessage(ChatColor.WHITE + "Gamemode Changer Version: " + Main.version);
	    	
	    
	   }else sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
			
			return true;
			
		}
        
        }else sender.sendMessage(ChatColor.RED + "You can't use this command on console!");


		return false;
	
	}
	
	 /**
	  * Applies s, gm or gmc-info for the given lang code using built-in texts. gameMode is the
	  * mode to apply for gm and the player's current mode for s. For s, survival and spectator
	  * swap; from any other mode a warning is sent, yet setGameMode and the confirmation still run
	  * with the unchanged mode.
	  */
	 private void LanguageCommand(GameMode gameMode, String lang, Player player, Command cmd) {
		 
		 if(lang == "en") {
		 if (cmd.getName().equalsIgnoreCase(cmd1)) {
			 
		 
		 if(gameMode == GameMode.SURVIVAL) {
			 
			 gameMode = GameMode.SPECTATOR;
			 
		 }else if(gameMode == GameMode.SPECTATOR) {
			 
			 gameMode = GameMode.SURVIVAL;
			 
		 }else player.sendMessage(ChatColor.RED + "You need to be in Survival or Spectator gamemode!");
		 
	    	player.setGameMode(gameMode);
	    	
	    	String send = "&6Your gamemode changed to [%gamemode%]";
	    	
	    	// &6 becomes the gold color code, and toString gives the upper-case enum name, e.g.
	    	// "Your gamemode changed to SPECTATOR".
	    	player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
	    	
		 }
	     
	    if (cmd.getName().equalsIgnoreCase(cmd2)) { 
	    		player.setGameMode(gameMode);
	    		
	    		String send = "&6Your gamemode changed to [%gamemode%]";
	    		
	    		player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
	    		
	    		}
	    	
	    
	    if (cmd.getName().equalsIgnoreCase(cmd3)) {
	    	if (player.isOp() || player.hasPermission("gamemode.command.info")) {
	    		
	    		
	    	
	    	player.sendMessage(ChatColor.WHITE + "Gamemode Changer Version: " + Main.version);
	    		
	    		
	    	
	   }else player.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
}
		 }
		 
		 if(lang == "tr") {
			 
			 if (cmd.getName().equalsIgnoreCase(cmd1)) {
				 // With s-enabled true, the Turkish branch toggles and confirms like the English
				 // one, with no permission check.
				 if (plugin.getConfig().getBoolean("s-enabled")) {
					 
				 if(gameMode == GameMode.SURVIVAL) {
					 
					 gameMode = GameMode.SPECTATOR;
					 
				 }else if(gameMode == GameMode.SPECTATOR) {
					 
					 gameMode = GameMode.SURVIVAL;
					 
				 }else player.sendMessage(ChatColor.RED + "Oyun modun hayatta kalma yada seyirci olmalı!");
				 
			    	player.setGameMode(gameMode);
			    	
			    	String send = "&6Oyun modun [%gamemode%] yapıldı";
			    	
			    	player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
			    	
				 } else if (player.isOp() || player.hasPermission("gamemode.command.s")) {
				    	if (cmd.getName().equalsIgnoreCase(cmd1)) {
				    		
				    		 if(gameMode == GameMode.SURVIVAL) {
								 
								 gameMode = GameMode.SPECTATOR;
								 
							 }else if(gameMode == GameMode.SPECTATOR) {
								 
								 gameMode = GameMode.SURVIVAL;
								 
							 }else player.sendMessage(ChatColor.RED + "Oyun modun hayatta kalma yada seyirci olmalı!");
					}
				    	}
			     
			    if (cmd.getName().equalsIgnoreCase(cmd2)) { 
			    		player.setGameMode(gameMode);
			    		
			    		String send = "&66Oyun modun [%gamemode%] yapıldı";
			    		
			    		player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
			    		
			    		}
			    	
			    
			    if (cmd.getName().equalsIgnoreCase(cmd3)) {
			    	if (player.isOp() || player.hasPermission("gamemode.command.info")) {
			    		
			    		
			    		
			    	
			    	// The version line is in Turkish, while the denial text stays in English.
			    	player.sendMessage(ChatColor.WHITE + "Gamemode Changer Sürümü: " + Main.version);
			    		
			    		
			    	
			   }else player.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
					
					
					 }
			 }
		 }
	 
	 
	              
    }
}
