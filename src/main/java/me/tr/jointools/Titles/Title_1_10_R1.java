/*
 * Sends a title or subtitle to a player as two v1_10_R1 packets. Both public methods call the
 * private send and differ only in the action they pass.
 */
package me.tr.jointools.Titles;

import me.tr.jointools.Title;

import net.minecraft.server.v1_10_R1.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_10_R1.PacketPlayOutTitle;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title_1_10_R1 implements Title {

	public void sendTitle(Player p, String title, int fadein, int stay, int fadeout) {
		send(p, PacketPlayOutTitle.EnumTitleAction.TITLE, title, fadein, stay, fadeout);
	}

	public void sendSubtitle(Player p, String subtitle, int fadein, int stay, int fadeout) {
		send(p, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subtitle, fadein, stay, fadeout);
	}

	/**
	 * The timing packet goes first so that the text after it uses these fade and stay ticks; &
	 * codes become § codes, so '&bSteve' goes out as §bSteve.
	 */
	private void send(Player p, PacketPlayOutTitle.EnumTitleAction action, String text, int fadein, int stay, int fadeout) {
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(fadein, stay, fadeout));
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(action, ChatSerializer.a("{\"text\":\"" + ChatColor.translateAlternateColorCodes('&', text) + "\"}")));
	}

}
