// Server build stand-in.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CraftServer extends Server {

	/**
	 * Real constructor takes MinecraftServer and PlayerList.
	 */
	public CraftServer(int maxPlayers, String motd) {
		super(maxPlayers, motd);
	}

	public Player newPlayer(String name) {
		return new CraftPlayer(name);
	}

}
