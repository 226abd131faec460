// Stand-in of the Vault plug-in.
package net.milkbowl.vault;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

	public final Map<String, String> groups = new ConcurrentHashMap<>();
	public final Map<String, Double> balances = new ConcurrentHashMap<>();

	public void onEnable() {
		// Serves these maps; real Vault hooks economy and permission plugins.
		getServer().getServicesManager().register(Economy.class, name -> balances.getOrDefault(name, 0.0));
		getServer().getServicesManager().register(Permission.class, player -> groups.get(player.getName()));
	}

}
