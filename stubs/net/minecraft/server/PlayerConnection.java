// Server build stand-in, one for all builds.
package net.minecraft.server;

import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Object packet) {
		player.sendMessage(packet.toString());
	}

}
