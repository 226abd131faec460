/*
 * Plugin entry point that reads the server internals version from the CraftBukkit package name and
 * picks a matching packet helper and title implementation. It then hooks into Vault's economy and
 * permission services and registers the join listener and three command aliases. Shared state
 * lives in static fields read by JoinEvent through static getters. The instance is set only when
 * both version checks pass, so getInstance returns null after a failed enable or after disable.
 * The class also supplies the group, balance and ping placeholder values and the per-player
 * tab-list task.
 */
package me.tr.jointools;

import me.tr.jointools.Commands.JoinToolsCommand;
import me.tr.jointools.Packet.PacketUtils_1_10;
import me.tr.jointools.Packet.PacketUtils_1_8;
import me.tr.jointools.Packet.PacketUtils_1_9;
import me.tr.jointools.Titles.Title_1_10_R1;
import me.tr.jointools.Titles.Title_1_8_R3;
import me.tr.jointools.Titles.Title_1_9_R1;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {
	
	/**
	 * Set only on a successful enable and cleared in onDisable.
	 */
	private static Main instance;
	private static PacketUtils packetUtils;
	
	public static PacketUtils getPacketUtils() {
		return packetUtils;
	}
	

	public static Main getInstance() {
		return instance;
	}
	
	/**
	 * Stays null until setupEconomy finds a provider; getBalance checks for this.
	 */
	public static Economy econ = null;
	public static Permission permission = null;
	
	private static Title title;
	
	public static Title getTitle() {
		return title;
	}
	
	public void onEnable() {
		
		// Because of short-circuiting, setupTitle runs only if setupPlugin succeeded, and both
		// must succeed.
		if (setupPlugin() && setupTitle()) {
			
			// Set before the listener and tab tasks start, because they reach the plugin through
			// getInstance.
			instance = this;
			
			// Return values are ignored, so without Vault the plugin still runs and group and
			// balance placeholders come out empty.
			setupEconomy();
			setupPermissions();
			
			// Copies the bundled config only when no config file exists yet.
			saveDefaultConfig();
			
			getServer().getPluginManager().registerEvents(new JoinEvent(), this);
			
			getCommand("jointools").setExecutor(new JoinToolsCommand());
			getCommand("jt").setExecutor(new JoinToolsCommand());
			getCommand("jtools").setExecutor(new JoinToolsCommand());
		    getLogger().info("JoinTools enabled with version " + this.getDescription().getVersion() + "!");
		    
		    // Covers players already online when the plugin enables; the config switch is re-read
		    // for each player.
		    for (Player online : Bukkit.getOnlinePlayers()) {
		    	if (getConfig().getBoolean("CustomTabList.inUse") == true) {
		    		sendTabList(online);
				} 
		    }
			
		} else {
						
			instance = null;
			
			getLogger().severe("JoinTools is not yet supported with your server's version.");
			getLogger().severe("Disabling JoinTools v." + this.getDescription().getVersion() + "...");
			
		    // Disabling the plugin still triggers onDisable, which clears instance again.
		    getServer().getPluginManager().disablePlugin(this);
			
			
		}
	
	}
	
	
	public void onDisable() {
		
		instance = null;
		
		getLogger().info("JoinTools disabled with version " + this.getDescription().getVersion() + "!");
		
	}
	
	
	
	private boolean setupPlugin() {
		
		String version;
		
        try {
        	
            // A package such as "org.bukkit.craftbukkit.v1_8_R3" becomes
            // "org,bukkit,craftbukkit,v1_8_R3", and index 3 gives "v1_8_R3". A name with fewer
            // segments throws and is treated as unsupported.
            version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        
        } catch (ArrayIndexOutOfBoundsException ex) {
        	
            return false;
        }
       
        
        // The three tokens cannot overlap, so at most one branch matches.
        if (version.contains("v1_8")) {
        	
            packetUtils = new PacketUtils_1_8();
      
        } else if (version.contains("v1_9")) {
		
            packetUtils = new PacketUtils_1_9();
      
		} else if (version.contains("v1_10")) {
			
            packetUtils = new PacketUtils_1_10();
            
        }
       

        // Any version other than 1.8, 1.9 or 1.10 leaves packetUtils null, which reports the server as
        // unsupported.
        if (packetUtils != null) {
        	  	
        	return true;
        } else	{
			return false;
		}

    }
	
	 private boolean setupEconomy() {
	    	
	    	// The Vault plugin must be present before its economy service is looked up; the
	    	// message goes to standard output rather than the plugin logger.
	    	if (getServer().getPluginManager().getPlugin("Vault") == null) {
	    		System.out.println("This plugin needs the plugin Vault to work!");
	    		return false;
	    	}
	    	
	    	RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
	    	
	    	if (rsp == null) {
	    		return false;
	    	}
	    	
	    	econ = rsp.getProvider();
	    	
	    	if (econ != null) {
	    		return true;
	    	} else	{
				return false;
			}
	    	
	    }
	    
	    private boolean setupPermissions() {
	    	
	        // No Vault presence check here; a missing service simply yields a null registration.
	        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(Permission.class);
	        
	        if (permissionProvider != null) {
	            permission = permissionProvider.getProvider();
	        }
	        
	        if (permission != null) {
	        	return true;
	        } else	{
				return false;
			}
	        
	    }
	    
	    public String serverVersion() {
	        // Same parsing as setupPlugin but with no catch; it is only reached after setup has
	        // already succeeded.
	        return Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
	    }
	    
	    
	    public static Economy getEconomy() {
	    	return econ;
	    }
	    
	    public static Permission getPermissions() {
	    	return permission;
	    }
	    
	    public static String getGroup(Player p) {
	    	// Returns an empty string instead of null so String.replace in the placeholder code
	    	// gets a value.
	    	return permission == null ? "" : permission.getPrimaryGroup(p);
	    }
	    
	    public static String getBalance(Player p) {
	    	// Looks the balance up by player name, and String.valueOf on the double gives text
	    	// such as "150.0".
	    	return econ == null ? "" : String.valueOf(econ.getBalance(p.getName()));
	    }
	    
	    
	    /**
	     * Casts to the CraftPlayer class for the detected version and reads the handle's ping
	     * field. The version string is recomputed on each check, and any other version yields 0.
	     */
	    public int getPing(Player player) {
	    	
	    	if (serverVersion().contains("v1_8")) {
	    		return ((CraftPlayer) player).getHandle().ping;
	    	} else if(serverVersion().contains("v1_9")) {
	    		return ((org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer) player).getHandle().ping;
	    	} else if(serverVersion().contains("v1_10")) {
	    		return ((org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer) player).getHandle().ping;
	    	}
	    	return 0;
	    }
	    
	    /**
	     * "42" gives true, while "4.2", "", null and out-of-range values like "3000000000" give
	     * false, because parseInt throws NumberFormatException for each.
	     */
	    public boolean isInt(String s) {
	        try
	        {
	            Integer.parseInt(s);
	        } catch (NumberFormatException nfe) {
	            return false;
	        } return true;
	    }
	    
	    public void sendTabList(final Player p) {
    		
    		// Each call schedules its own repeating task: first run after 20 ticks, then every 20
    		// ticks (one second), on the main thread. Header and footer are re-read and
    		// placeholders refreshed on every run, so %online% and %ping% stay current.
    		new BukkitRunnable() {
    			
    			@Override
    			public void run() {
    				
    				// Stops once the player has left; a rejoin starts a new task.
    				if (!p.isOnline()) {
    					cancel();
    					return;
    				}
    				
    				// Read on every run, so a config reload changes the tab text without
    				// restarting the task.
    				String header = Main.this.getConfig().getString("CustomTabList.header");
        			
        			header = header.replace("%player%", p.getName());
        			header = header.replace("%online%", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
        			header = header.replace("%maxonline%", String.valueOf(Bukkit.getServer().getMaxPlayers()));
        			header = header.replace("%group%", Main.getGroup(p));
        			header = header.replace("%balance%", Main.getBalance(p));
        			header = header.replace("%motd%", ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getMotd()));
        			header = header.replace("%ping%", String.valueOf(Main.getInstance().getPing(p)));
        			header = header.replace("%health%", String.valueOf(p.getHealth()));
        			header = header.replace("%food%", String.valueOf(p.getFoodLevel()));
        			
        			String footer = Main.this.getConfig().getString("CustomTabList.footer");
        			
        			footer = footer.replace("%player%", p.getName());
        			footer = footer.replace("%online%", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
        			footer = footer.replace("%maxonline%", String.valueOf(Bukkit.getServer().getMaxPlayers()));
        			footer = footer.replace("%group%", Main.getGroup(p));
        			footer = footer.replace("%balance%", Main.getBalance(p));
        			footer = footer.replace("%motd%", ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getMotd()));
        			footer = footer.replace("%ping%", String.valueOf(Main.getInstance().getPing(p)));
        			footer = footer.replace("%health%", String.valueOf(p.getHealth()));
        			footer = footer.replace("%food%", String.valueOf(p.getFoodLevel()));
    				
    				// Colour codes are translated only here, after all placeholders are filled.
    				Main.getPacketUtils().sendTabHF(p, ChatColor.translateAlternateColorCodes('&', header), ChatColor.translateAlternateColorCodes('&', footer));
    				
    			}
    			
    		}.runTaskTimer(this, 20, 20);	
	    		
    	}
	    
	    
	    /**
	     * Uses the same version parsing as setupPlugin; for any other version title stays null and
	     * enabling fails.
	     */
	    private boolean setupTitle() {
			
			String version;

			try {

				version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];

			} catch (ArrayIndexOutOfBoundsException ex) {
				return false;
			}

			if (version.contains("v1_8")) {
				title = new Title_1_8_R3();
			} else if (version.contains("v1_9")) {
				title = new Title_1_9_R1();
			} else if (version.contains("v1_10")) {
				title = new Title_1_10_R1();
			}
			

			if (title != null) {
				return true;
			} else {
				return false;
			}

		}

}
