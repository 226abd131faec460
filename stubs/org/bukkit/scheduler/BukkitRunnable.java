// Server API stand-in, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
		plugin.getTimer().scheduleAtFixedRate(new TimerTask() {
			public void run() {
				BukkitRunnable.this.run();
			}
		}, delay * 50, period * 50);
	}

}
