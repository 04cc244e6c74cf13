/*
 * Toggles the player between survival and spectator on the command named s, silently and without a
 * config lookup or permission check.
 */
package belneVik.minecraft.plugin.versions;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager_1_15_R1 implements CommandExecutor, CommandManager {
    public String cmd1 = "s";

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player && cmd.getName().equalsIgnoreCase(this.cmd1)) {
            Player player = (Player)sender;
            if (player.getGameMode() == GameMode.SURVIVAL) {
                player.setGameMode(GameMode.SPECTATOR);
                return true;
            } else if (player.getGameMode() == GameMode.SPECTATOR) {
                player.setGameMode(GameMode.SURVIVAL);
                return true;
            }
        }
        // Console senders, other command names and creative or adventure players end here, and
        // false makes Bukkit print the command's usage.
        return false;
    }
}
