// Server build stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

	public CraftPlayer(String name) {
		super(name);
	}

	/**
	 * Returns an unversioned EntityPlayer, unlike CraftBukkit's v1_8_R3 one.
	 */
	public EntityPlayer getHandle() {
		return handle;
	}

}
