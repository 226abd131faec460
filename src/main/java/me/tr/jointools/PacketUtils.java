/*
 * Version-specific packet sending of titles, tab header and footer, and action bars.
 */
package me.tr.jointools;

import org.bukkit.entity.Player;

public interface PacketUtils {
	
	void sendTitle(Player p, String title, String subtitle, int fadein, int stay, int fadeout);
	void sendTabHF(Player p, String header, String footer);
	void sendActionBar(Player p, String msg);

}
