// Stand-in for the Bukkit API's Server interface; org.bukkit.craftbukkit.CraftServer implements it.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    Collection<? extends Player> getOnlinePlayers();

    BukkitScheduler getScheduler();

    boolean getOnlineMode();

    String getVersion();

    String getName();
}
