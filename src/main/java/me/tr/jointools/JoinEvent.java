/*
 * Handles player join, login and quit events, reading every setting from the plugin config through
 * Main's shared instance. On join it fills the %-placeholders in configured texts with player and
 * server values, then sends the results as a chat broadcast, an action bar and a title and
 * subtitle. It also runs console commands and can start the repeating tab-list task. On login it
 * lets permitted players past a full server, and on join and quit it can clear the default
 * connection messages. It relies on Main.onEnable having set the instance, packet helper and title
 * implementation before registering this listener.
 */
package me.tr.jointools;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinEvent implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		FileConfiguration config = Main.getInstance().getConfig();
		
		// Both the config switch and the permission are required, and the result is broadcast to
		// every online player, not just the one joining.
		if (config.getBoolean("VIPJoinNotify") && p.hasPermission("jointools.joinnotify")) {
			
			String notify = config.getString("JoinNotifyMessage");
			
			// Each String.replace swaps every literal occurrence of its placeholder. For example,
			// "&e%player% joined (%online%/%maxonline%)" for Steve with 5 of 20 slots used becomes
			// "&eSteve joined (5/20)", and the final colour pass turns &e into yellow. Group and
			// balance become empty strings when no Vault provider was found.
			notify = notify.replace("%player%", p.getName());
			notify = notify.replace("%online%", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
			notify = notify.replace("%maxonline%", String.valueOf(Bukkit.getServer().getMaxPlayers()));
			notify = notify.replace("%group%", Main.getGroup(p));
			notify = notify.replace("%balance%", Main.getBalance(p));
			// The MOTD's own & codes are translated here; the whole message is translated again
			// just before sending.
			notify = notify.replace("%motd%", ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getMotd()));
			notify = notify.replace("%ping%", String.valueOf(Main.getInstance().getPing(p)));
			notify = notify.replace("%health%", String.valueOf(p.getHealth()));
			notify = notify.replace("%food%", String.valueOf(p.getFoodLevel()));
				
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', notify));
			
		}
		
		// Commands run as the console, so the joining player's permissions do not limit them, and
		// %player% is the only placeholder filled. A missing list yields an empty list, so nothing
		// runs.
		for (String cmd : config.getStringList("CommandsOnJoin")) {
			cmd = cmd.replace("%player%", p.getName());
			Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), cmd); 
		}
		
		if(config.getBoolean("DisableConnectionMessages")) {
			// A null join message suppresses the server's default join line.
			e.setJoinMessage(null);
		}
		
		if(config.getBoolean("JoinActionBar.inUse")) {
			String actionbar = config.getString("JoinActionBar.text");
			
			actionbar = actionbar.replace("%player%", p.getName());
			actionbar = actionbar.replace("%online%", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
			actionbar = actionbar.replace("%maxonline%", String.valueOf(Bukkit.getServer().getMaxPlayers()));
			actionbar = actionbar.replace("%group%", Main.getGroup(p));
			actionbar = actionbar.replace("%balance%", Main.getBalance(p));
			actionbar = actionbar.replace("%motd%", ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getMotd()));
			actionbar = actionbar.replace("%ping%", String.valueOf(Main.getInstance().getPing(p)));
			actionbar = actionbar.replace("%health%", String.valueOf(p.getHealth()));
			actionbar = actionbar.replace("%food%", String.valueOf(p.getFoodLevel()));
		
			// Goes through the version-specific packet helper chosen in Main.setupPlugin.
			Main.getPacketUtils().sendActionBar(p, ChatColor.translateAlternateColorCodes('&', actionbar));
		
		}
		
		if (config.getBoolean("CustomTabList.inUse")) {
			// Starts a per-player repeating task, so the first tab update arrives one second after
			// joining.
			Main.getInstance().sendTabList(p);
		}
		
		if(config.getBoolean("JoinTitle.inUse")) {
			
			String title = config.getString("JoinTitle.title");
			
			title = title.replace("%player%", p.getName());
			title = title.replace("%online%", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
			title = title.replace("%maxonline%", String.valueOf(Bukkit.getServer().getMaxPlayers()));
			title = title.replace("%group%", Main.getGroup(p));
			title = title.replace("%balance%", Main.getBalance(p));
			title = title.replace("%motd%", ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getMotd()));
			title = title.replace("%ping%", String.valueOf(Main.getInstance().getPing(p)));
			title = title.replace("%health%", String.valueOf(p.getHealth()));
			title = title.replace("%food%", String.valueOf(p.getFoodLevel()));
			
			String subtitle = config.getString("JoinTitle.subtitle");
			
			subtitle = subtitle.replace("%player%", p.getName());
			subtitle = subtitle.replace("%online%", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
			subtitle = subtitle.replace("%maxonline%", String.valueOf(Bukkit.getServer().getMaxPlayers()));
			subtitle = subtitle.replace("%group%", Main.getGroup(p));
			subtitle = subtitle.replace("%balance%", Main.getBalance(p));
			subtitle = subtitle.replace("%motd%", ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getMotd()));
			subtitle = subtitle.replace("%ping%", String.valueOf(Main.getInstance().getPing(p)));
			subtitle = subtitle.replace("%health%", String.valueOf(p.getHealth()));
			subtitle = subtitle.replace("%food%", String.valueOf(p.getFoodLevel()));
			
			// Title and subtitle are sent as two calls with the same fadeIn, stay and fadeOut
			// values; getInt gives 0 for any missing key.
			Main.getTitle().sendTitle(p, title, config.getInt("JoinTitle.fadeIn"), config.getInt("JoinTitle.stay"), config.getInt("JoinTitle.fadeOut"));
			Main.getTitle().sendSubtitle(p, subtitle, config.getInt("JoinTitle.fadeIn"), config.getInt("JoinTitle.stay"), config.getInt("JoinTitle.fadeOut"));
			
		}
		
	}
	
	
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		
		// Only acts when the online count has reached the maximum. Calling allow() then lets a
		// permitted player in even though the slots are full; the config switch must also be on.
		if(Bukkit.getServer().getOnlinePlayers().size() >= Bukkit.getServer().getMaxPlayers()) {
			
			if(e.getPlayer().hasPermission("jointools.fulljoin") && Main.getInstance().getConfig().getBoolean("FullJoinVIP")) {	
				
				e.allow();
			}
		}
	}
	
	
	@EventHandler
	public void onServerLeave(PlayerQuitEvent e) {
		
		// Mirrors the join-message switch, so one setting hides both join and quit lines.
		if(Main.getInstance().getConfig().getBoolean("DisableConnectionMessages")) {
			e.setQuitMessage(null);
		}
		
	}
	
	
}
