/*
 * Serves three commands that only players may run. s toggles between survival and spectator, gm
 * picks one of four game modes by number or name, and gmc-info reports Main.version. onCommand
 * rereads the config on every call: s-enabled decides whether s needs a permission, and the
 * s-message and changed-gamemode templates supply the replies after their [%gamemode%] placeholder
 * is filled and & colour codes are translated. LanguageCommand repeats the logic with built-in
 * English or Turkish text chosen by a language code, and from the config it reads only s-enabled.
 */
package belneVik.minecraft.plugin.versions;

import belneVik.minecraft.plugin.Main;

import net.minecraft.server.v1_8_R1.CommandExecute;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class CommandManager_1_8_R1 extends CommandExecute implements CommandExecutor, Listener, CommandManager {
    /**
     * Matched, ignoring case, against cmd.getName(), the command's registered name rather than the
     * label the player typed.
     */
    public String cmd1 = "s";
    public String cmd2 = "gm";
    public String cmd3 = "gmc-info";
    /**
     * Holds the plugin whose config supplies every switch and template. It is set in the
     * constructor before Bukkit can route commands here.
     */
    private Main plugin;

    public CommandManager_1_8_R1(Main main) {
        this.plugin = main;
    }

    /**
     * Returns false for an unhandled case, and Bukkit then sends the plugin description's usage
     * line. Permission denials for s and gm return false and so show the usage after the red
     * notice. The gmc-info denial returns true and shows only the notice.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player)sender;
            String send;
            if (cmd.getName().equalsIgnoreCase(this.cmd1)) {
                // With s-enabled true, no permission is checked and every player may toggle. The
                // else branch is the only one that demands op or gamemode.command.s.
                if (this.plugin.getConfig().getBoolean("s-enabled")) {
                    if (player.getGameMode() == GameMode.SURVIVAL) {
                        player.setGameMode(GameMode.SPECTATOR);
                        // s-message must be present in the config, because the placeholder is
                        // replaced with the new mode in lower case. For example, '&eNow
                        // [%gamemode%]' becomes 'Now spectator' in yellow.
                        send = this.plugin.getConfig().getString("s-message");
                        send = send.replace("[%gamemode%]", "spectator");
                        send = ChatColor.translateAlternateColorCodes('&', send);
                        sender.sendMessage(send);
                        return true;
                    }

                    // Creative and adventure players match neither check. They fall through to the
                    // closing return false, so the mode stays the same and the usage text is sent.
                    if (player.getGameMode() == GameMode.SPECTATOR) {
                        player.setGameMode(GameMode.SURVIVAL);
                        send = this.plugin.getConfig().getString("s-message");
                        send = send.replace("[%gamemode%]", "survival");
                        send = ChatColor.translateAlternateColorCodes('&', send);
                        sender.sendMessage(send);
                        return true;
                    }
                } else {
                    if (!sender.isOp() && !sender.hasPermission("gamemode.command.s")) {
                        sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
                        return false;
                    }

                    // This branch returns true for every permitted player, including one in
                    // creative or adventure, who gets no change and no message.
                    if (cmd.getName().equalsIgnoreCase(this.cmd1)) {
                        if (player.getGameMode() == GameMode.SURVIVAL) {
                            player.setGameMode(GameMode.SPECTATOR);
                            send = this.plugin.getConfig().getString("s-message");
                            send = send.replace("[%gamemode%]", "spectator");
                            send = ChatColor.translateAlternateColorCodes('&', send);
                            sender.sendMessage(send);
                        } else if (player.getGameMode() == GameMode.SPECTATOR) {
                            player.setGameMode(GameMode.SURVIVAL);
                            send = this.plugin.getConfig().getString("s-message");
                            send = send.replace("[%gamemode%]", "survival");
                            send = ChatColor.translateAlternateColorCodes('&', send);
                            sender.sendMessage(send);
                        }
                        return true;
                    }
                }
            }

            if (cmd.getName().equalsIgnoreCase(this.cmd2)) {
                if (!sender.isOp() && !sender.hasPermission("gamemode.command.gm")) {
                    sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
                    return false;
                }
                // Without a gamemode argument, let the server show the usage
                if (args.length == 0) {
                    return false;
                }
                // Digit arguments compare exactly and names compare ignoring case, so '/gm 3' and
                // '/gm Spectator' both give spectator, while '03' matches nothing. Only args[0]
                // counts. An unknown value such as 'hardcore' leaves the mode unchanged, sends
                // nothing and still returns true, so no usage appears.
                if (args[0].equals("0") || args[0].equalsIgnoreCase("survival")) {
                    player.setGameMode(GameMode.SURVIVAL);
                    // Replies use the changed-gamemode template, which must also be present in the
                    // config, filled with the lower-case mode name.
                    send = this.plugin.getConfig().getString("changed-gamemode");
                    send = send.replace("[%gamemode%]", "survival");
                    send = ChatColor.translateAlternateColorCodes('&', send);
                    sender.sendMessage(send);
                }
                if (args[0].equals("1") || args[0].equalsIgnoreCase("creative")) {
                    player.setGameMode(GameMode.CREATIVE);
                    send = this.plugin.getConfig().getString("changed-gamemode");
                    send = send.replace("[%gamemode%]", "creative");
                    send = ChatColor.translateAlternateColorCodes('&', send);
                    sender.sendMessage(send);
                }
                if (args[0].equals("2") || args[0].equalsIgnoreCase("adventure")) {
                    player.setGameMode(GameMode.ADVENTURE);
                    send = this.plugin.getConfig().getString("changed-gamemode");
                    send = send.replace("[%gamemode%]", "adventure");
                    send = ChatColor.translateAlternateColorCodes('&', send);
                    sender.sendMessage(send);
                }
                if (args[0].equals("3") || args[0].equalsIgnoreCase("spectator")) {
                    player.setGameMode(GameMode.SPECTATOR);
                    send = this.plugin.getConfig().getString("changed-gamemode");
                    send = send.replace("[%gamemode%]", "spectator");
                    send = ChatColor.translateAlternateColorCodes('&', send);
                    sender.sendMessage(send);
                }
                return true;
            }
            // Ops and holders of gamemode.command.info receive the static Main.version string.
            if (cmd.getName().equalsIgnoreCase(this.cmd3)) {
                if (!sender.isOp() && !sender.hasPermission("gamemode.command.info")) {
                    sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
                    return true;
                }
                sender.sendMessage(ChatColor.WHITE + "Gamemode Changer Version: " + Main.version);
                return true;
            }
        } else {
            // Console and command-block senders get this notice for any command, then reach return
            // false, so the usage line follows.
            sender.sendMessage(ChatColor.RED + "You can't use this command on console!");
        }

        return false;
    }

    /**
     * gameMode is the player's current mode. For s it is flipped between survival and spectator
     * and applied, for gm it is applied unchanged, and for gmc-info the version is sent after a
     * permission check. Text is built in rather than read from the config, and the mode name comes
     * from the enum's toString, so it appears in upper case, for example SURVIVAL.
     */
    private void LanguageCommand(GameMode gameMode, String lang, Player player, Command cmd) {
        if (lang == "en") {
            if (cmd.getName().equalsIgnoreCase(this.cmd1)) {
                if (gameMode == GameMode.SURVIVAL) {
                    gameMode = GameMode.SPECTATOR;
                } else if (gameMode == GameMode.SPECTATOR) {
                    gameMode = GameMode.SURVIVAL;
                } else {
                    // For creative or adventure, this notice is sent and gameMode keeps its value.
                    // The lines below still reapply it and report it, for example 'Your gamemode
                    // changed to ADVENTURE'.
                    player.sendMessage(ChatColor.RED + "You need to be in Survival or Spectator gamemode!");
                }
                player.setGameMode(gameMode);
                String send = "&6Your gamemode changed to [%gamemode%]";
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
            }
            if (cmd.getName().equalsIgnoreCase(this.cmd2)) {
                player.setGameMode(gameMode);
                String send = "&6Your gamemode changed to [%gamemode%]";
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
            }
            if (cmd.getName().equalsIgnoreCase(this.cmd3)) {
                if (!player.isOp() && !player.hasPermission("gamemode.command.info")) {
                    player.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
                    return;
                }
                player.sendMessage(ChatColor.WHITE + "Gamemode Changer Version: " + Main.version);
            }
        }
        // Turkish variant. For s it checks s-enabled like onCommand, but only the enabled branch
        // applies the mode and sends the message. The op or permission branch only computes the
        // toggled mode into the local gameMode.
        if (lang == "tr") {
            if (cmd.getName().equalsIgnoreCase(this.cmd1)) {
                if (this.plugin.getConfig().getBoolean("s-enabled")) {
                    if (gameMode == GameMode.SURVIVAL) {
                        gameMode = GameMode.SPECTATOR;
                    } else if (gameMode == GameMode.SPECTATOR) {
                        gameMode = GameMode.SURVIVAL;
                    } else {
                        player.sendMessage(ChatColor.RED + "Oyun modun hayatta kalma yada seyirci olmalı!");
                    }
                    player.setGameMode(gameMode);
                    String send = "&6Oyun modun [%gamemode%] yapıldı";
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
                } else if (player.isOp() || player.hasPermission("gamemode.command.s")) {
                    if (gameMode == GameMode.SURVIVAL) {
                        gameMode = GameMode.SPECTATOR;
                    } else if (gameMode == GameMode.SPECTATOR) {
                        gameMode = GameMode.SURVIVAL;
                    } else {
                        player.sendMessage(ChatColor.RED + "Oyun modun hayatta kalma yada seyirci olmalı!");
                    }
                }
                if (cmd.getName().equalsIgnoreCase(this.cmd2)) {
                    player.setGameMode(gameMode);
                    String send = "&66Oyun modun [%gamemode%] yapıldı";
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', send.replace("[%gamemode%]", gameMode.toString())));
                }
                if (cmd.getName().equalsIgnoreCase(this.cmd3)) {
                    if (!player.isOp() && !player.hasPermission("gamemode.command.info")) {
                        player.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
                        return;
                    }
                    player.sendMessage(ChatColor.WHITE + "Gamemode Changer Sürümü: " + Main.version);
                }
            }
        }
    }
}
