/*
 * Sends titles, the tab header and footer, and action-bar text to a player as v1_9_R1 packets.
 * Titles use the inherited Title_1_9_R1 methods; the other packets are built here from JSON text
 * components.
 */
package me.tr.jointools.Packet;

import java.lang.reflect.Field;

import me.tr.jointools.PacketUtils;
import me.tr.jointools.Titles.Title_1_9_R1;

import net.minecraft.server.v1_9_R1.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_9_R1.PacketPlayOutChat;
import net.minecraft.server.v1_9_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketUtils_1_9 extends Title_1_9_R1 implements PacketUtils {

	public void sendTitle(Player p, String title, String subtitle, int fadein, int stay, int fadeout) {
		// Each inherited call sends a timing packet before its text, so four packets go out:
		// timing, title, timing, subtitle.
		sendTitle(p, title, fadein, stay, fadeout);
		sendSubtitle(p, subtitle, fadein, stay, fadeout);
	}

	public void sendTabHF(Player p, String header, String footer) {
		// The constructor takes only the header, so the footer is written into field b by
		// reflection; if that fails, the trace is printed and the packet is still sent.
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(ChatSerializer.a("{\"text\":\"" + header + "\"}"));
		try {
			Field field = packet.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(packet, ChatSerializer.a("{\"text\":\"" + footer + "\"}"));
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}

	public void sendActionBar(Player p, String msg) {
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(ChatSerializer.a("{\"text\":\"" + msg + "\"}"), (byte) 2));
	}

}
