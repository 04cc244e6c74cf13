/*
 * Handles the s, gm and gmc-info player commands on a Bukkit server: onCommand compares the
 * command name with cmd1, cmd2 and cmd3 in turn, then changes the sender's game mode or reports
 * the plugin version, and replies with a message from the plugin config. Config messages hold a
 * [%gamemode%] placeholder. It is replaced with a lowercase mode name before &-colour codes are
 * translated. Only players are served; console senders get an error. The Main instance given to
 * the constructor supplies the config, and Main.version supplies the version text. A private
 * helper builds similar replies from fixed English or Turkish templates instead of the config.
 */
package belneVik.minecraft.plugin.versions;

import belneVik.minecraft.plugin.Main;

import net.minecraft.server.v1_9_R1.CommandExecute;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Implements Bukkit's CommandExecutor, so onCommand receives each command routed to this object;
 * it also extends the server's internal CommandExecute class for 1.9 R1.
 */
public class CommandManager_1_9_R1 extends CommandExecute implements CommandExecutor, Listener, CommandManager{

	/**
	 * Command names are compared case-insensitively with Command.getName(), so cmd1 "s" also
	 * matches a command named "S".
	 */
	public String cmd1 = "s";
	public String cmd2 = "gm";
	public String cmd3 = "gmc-info";
	
	public CommandManager_1_9_R1(Main main) {
		this.plugin = main;
	}
	/**
	 * Source of the config values s-enabled, s-message and changed-gamemode; it is set once in the
	 * constructor and read again on every command.
	 */
	private Main plugin;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,	String[] args) {
		// Non-player senders skip every branch, get the red console error and make the method
		// return false.
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(cmd.getName().equalsIgnoreCase(cmd1)) { 
				// With s-enabled true, /s needs no permission: survival toggles to spectator and
				// back, and each case returns true. A player in creative or adventure matches
				// neither check, so control runs past the later branches to the final return
				// false.
				if(plugin.getConfig().getBoolean("s-enabled")) {
					if(player.getGameMode()==GameMode.SURVIVAL) {
						player.setGameMode(GameMode.SPECTATOR);
			             	 String send = plugin.getConfig().getString("s-message"); 
			             	 // Example: an s-message of "&aMode: [%gamemode%]" becomes "&aMode:
			             	 // spectator", then &a is turned into the green colour code.
			             	 send = send.replace("[%gamemode%]", "spectator");
			             	 send = ChatColor.translateAlternateColorCodes('&', send);
			             	 sender.sendMessage(send);
			                 return true;
			             }
			         if(player.getGameMode()==GameMode.SPECTATOR) {
			             	 player.setGameMode(GameMode.SURVIVAL);
			             	 String send = plugin.getConfig().getString("s-message"); 
			             	 send = send.replace("[%gamemode%]", "survival");
			             	 send = ChatColor.translateAlternateColorCodes('&', send);
			             	 sender.sendMessage(send);
			                 return true;
				}
			}
			// With s-enabled false, /s requires op or gamemode.command.s. The permitted path
			// returns true even when the mode is neither survival nor spectator, and then it sends
			// nothing. A refused sender gets the red message and falls through to return false.
			if(!plugin.getConfig().getBoolean("s-enabled")) {
				if(sender.isOp() || sender.hasPermission("gamemode.command.s")) {
					if(cmd.getName().equalsIgnoreCase(cmd1)) {
						if(player.getGameMode()==GameMode.SURVIVAL) {
							  player.setGameMode(GameMode.SPECTATOR);
							  	 String send = plugin.getConfig().getString("s-message");
							  	 send = send.replace("[%gamemode%]", "spectator");
							  	 send = ChatColor.translateAlternateColorCodes('&', send);
				             	 sender.sendMessage(send);
				                 }
							  else if(player.getGameMode()==GameMode.SPECTATOR) {
							  	 player.setGameMode(GameMode.SURVIVAL);
							  	 String send = plugin.getConfig().getString("s-message");
							  	 send = send.replace("[%gamemode%]", "survival");
							  	 send = ChatColor.translateAlternateColorCodes('&', send);
				             	 sender.sendMessage(send);
				                 }
						return true;
						}
					}
			         else {
			        	 sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
				}
			}
			}
			
			// gm accepts either the numeric id or the name: 0 survival, 1 creative, 2 adventure, 3
			// spectator. Digits must match exactly, while names ignore case.
			if(cmd.getName().equalsIgnoreCase(cmd2)) {
				if(sender.isOp() || sender.hasPermission("gamemode.command.gm")) {
					// no gamemode given: let Bukkit show the usage
					if(args.length == 0) {
						return false;
					}
					// The four checks are separate ifs, but one argument can satisfy at most one
					// of them. An unknown argument such as "5" changes nothing and sends nothing,
					// yet still returns true.
					if(args[0].equals("0") || args[0].equalsIgnoreCase("survival")) {
						player.setGameMode(GameMode.SURVIVAL);
						String send = plugin.getConfig().getString("changed-gamemode"); 
						send = send.replace("[%gamemode%]", "survival");
						send = ChatColor.translateAlternateColorCodes('&', send);
		             	sender.sendMessage(send);
							}
				    if(args[0].equals("1") || args[0].equalsIgnoreCase("creative")) {
						player.setGameMode(GameMode.CREATIVE);
						String send = plugin.getConfig().getString("changed-gamemode"); 
						send = send.replace("[%gamemode%]", "creative");
						send = ChatColor.translateAlternateColorCodes('&', send);
		             	sender.sendMessage(send);
					    }
					if(args[0].equals("2") || args[0].equalsIgnoreCase("adventure")) {
						player.setGameMode(GameMode.ADVENTURE);
						String send = plugin.getConfig().getString("changed-gamemode"); 
						send = send.replace("[%gamemode%]", "adventure");
						send = ChatColor.translateAlternateColorCodes('&', send);
		             	sender.sendMessage(send);
						}
					if(args[0].equals("3") || args[0].equalsIgnoreCase("spectator")) {
						player.setGameMode(GameMode.SPECTATOR);
						String send = plugin.getConfig().getString("changed-gamemode"); 
						send = send.replace("[%gamemode%]", "spectator");
						send = ChatColor.translateAlternateColorCodes('&', send);
		             	sender.sendMessage(send);
						}
					return true;
					}
				 else {
					// A refused gm sender then fails the cmd3 check, so the method returns false
					// after this message.
					sender.sendMessage(ChatColor.RED
							+ "I'm sorry, but you do not have permission to perform this command. "
							+ "Please contact the server administrator if you believe that this is in error.");
				}
			}
			// gmc-info returns true whether or not permission was granted; only the reply differs.
			if(cmd.getName().equalsIgnoreCase(cmd3)) {
				if(sender.isOp() || sender.hasPermission("gamemode.command.info")) {
					sender.sendMessage(ChatColor.WHITE + "Gamemode Changer Version: " + Main.version);
				}
				else {
					sender.sendMessage(ChatColor.RED
							+ "I'm sorry, but you do not have permission to perform this command. "
							+ "Please contact the server administrator if you believe that this is in error.");
				}
				return true;
			}
		}
		else {
			sender.sendMessage(ChatColor.RED + "You can't use this command on console!");
		}
			// Reached for console senders and for any player path that did not return earlier;
			// false makes Bukkit print the command's usage.
			return false;
		}
	/**
	 * Replies from fixed templates for lang "en" or "tr" rather than from config. In the "en"
	 * branch, cmd1 toggles the passed gameMode between survival and spectator and applies it. The
	 * reply uses gameMode.toString(), the enum constant name, so a toggle from SURVIVAL shows
	 * "SPECTATOR".
	 */
	@SuppressWarnings("unused")
	private void LanguageCommand(GameMode gameMode, String lang, Player player, Command cmd) {
		if(lang=="en") {
				if(cmd.getName().equalsIgnoreCase(cmd1)) {
					if(gameMode==GameMode.SURVIVAL) {
						gameMode = GameMode.SPECTATOR;
						}
					else if(gameMode==GameMode.SPECTATOR) {
						gameMode = GameMode.SURVIVAL;
						}
					else {
						player.sendMessage(ChatColor.RED + "You need to be in Survival or Spectator gamemode!");
					}
					// Runs after the red warning too, so a player in another mode is set to the
					// mode already passed in and still gets the changed message.
					player.setGameMode(gameMode);
					String send = "&6Your gamemode changed to [%gamemode%]";
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
		          }
				if(cmd.getName().equalsIgnoreCase(cmd2)) {
					// For cmd2 the passed mode is applied as given; choosing it is left to the
					// caller.
					player.setGameMode(gameMode);
					String send = "&6Your gamemode changed to [%gamemode%]";
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
				}
				if(cmd.getName().equalsIgnoreCase(cmd3)) {
					if(player.isOp() || player.hasPermission("gamemode.command.info")) {
						player.sendMessage(ChatColor.WHITE + "Gamemode Changer Version: " + Main.version);
					}
					else {
						player.sendMessage(ChatColor.RED
								+ "I'm sorry, but you do not have permission to perform this command. "
								+ "Please contact the server administrator if you believe that this is in error.");
						}
					}
				}
		// The Turkish branch checks s-enabled the same way onCommand does. When s-enabled is true
		// it toggles, applies and reports. When it is false it needs op or gamemode.command.s, and
		// it updates the local gameMode.
		if(lang=="tr") {
			if(cmd.getName().equalsIgnoreCase(cmd1)) {
				if(plugin.getConfig().getBoolean("s-enabled")) {
					if(gameMode==GameMode.SURVIVAL) {
						gameMode = GameMode.SPECTATOR;
					     }
					else if(gameMode == GameMode.SPECTATOR) {
						gameMode = GameMode.SURVIVAL;
					     }
					else {
						 player.sendMessage(ChatColor.RED + "Oyun modun hayatta kalma yada seyirci olmalı!");
						 }
					player.setGameMode(gameMode);
					String send = "&6Oyun modun [%gamemode%] yapıldı";
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
		          }
				 else {
				 	if(player.isOp() || player.hasPermission("gamemode.command.s")) {
						if(gameMode==GameMode.SURVIVAL) {
							gameMode = GameMode.SPECTATOR;
							}
						else if(gameMode==GameMode.SPECTATOR) {
							gameMode = GameMode.SURVIVAL;
							}
						else {
							player.sendMessage(ChatColor.RED + "Oyun modun hayatta kalma yada seyirci olmalı!");
						}
				              }
					}
				if(cmd.getName().equalsIgnoreCase(cmd2)) {
					player.setGameMode(gameMode);
					String send = "&66Oyun modun [%gamemode%] yapıldı";
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
				}
				if(cmd.getName().equalsIgnoreCase(cmd3)) {
					if(player.isOp() || player.hasPermission("gamemode.command.info")) {
						player.sendMessage(ChatColor.WHITE + "Gamemode Changer Sürümü: " + Main.version);
					}
					else {
						player.sendMessage(ChatColor.RED
								+ "I'm sorry, but you do not have permission to perform this command. "
								+ "Please contact the server administrator if you believe that this is in error.");
					}
				}
			}
		}

	}
}
