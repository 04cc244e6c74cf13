// Stand-in for the Bukkit API's BukkitTask: what runTask hands back.
package org.bukkit.scheduler;

public interface BukkitTask {
}
