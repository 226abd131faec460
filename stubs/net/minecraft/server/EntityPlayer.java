// Server build stand-in, one for all builds.
package net.minecraft.server;

import org.bukkit.entity.Player;

public class EntityPlayer {

	public int ping;
	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}

}
