// Server API stand-in, 20 ticks a second; a task holds the server as a console line does.
package org.bukkit.scheduler;

import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private TimerTask task;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		plugin.getTimer().scheduleAtFixedRate(task = new TimerTask() {
			public void run() {
				synchronized (plugin.getServer()) {
					BukkitRunnable.this.run();
				}
			}
		}, delay * 50, period * 50);
	}

	public void cancel() {
		task.cancel();
	}

}
