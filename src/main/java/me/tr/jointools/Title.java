/*
 * Version-specific sending of a title or subtitle line with fade timings.
 */
package me.tr.jointools;

import org.bukkit.entity.Player;

public interface Title {

	void sendTitle(Player p, String title, int fadein, int stay, int fadeout);
	void sendSubtitle(Player p, String subtitle, int fadein, int stay, int fadeout);
	
}
