// Server API stand-in: keeps and prints each message and packet that reaches the player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	public final Set<String> permissions = new HashSet<>();
	public final List<String> received = new CopyOnWriteArrayList<>();
	public final EntityPlayer handle = new EntityPlayer(this);
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ignores operator status and permission defaults, which Bukkit applies.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	/**
	 * Fixed at 20, not the live value.
	 */
	public double getHealth() {
		return 20;
	}

	public int getFoodLevel() {
		return 20;
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

}
