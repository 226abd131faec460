// Server API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

	public PlayerLoginEvent(Player player, String kickMessage) {
		super(player, kickMessage);
	}

	/**
	 * Bukkit sets an ALLOWED result; here a null message means allowed.
	 */
	public void allow() {
		message = null;
	}

}
