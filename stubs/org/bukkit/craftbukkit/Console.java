// Stand-in server console, as the README shows.
package org.bukkit.craftbukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Scanner;

import net.milkbowl.vault.Vault;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

	public final Server server;
	public final Vault vault;
	public final JavaPlugin plugin;

	public Console(String build, int maxPlayers, String motd, File pluginsFolder) throws ReflectiveOperationException {
		server = Server.start(build, maxPlayers, motd);
		vault = (Vault) server.load(new Yaml().load("{name: Vault, main: net.milkbowl.vault.Vault, commands: {}}"), pluginsFolder);
		plugin = server.load(new Yaml().load(Console.class.getResourceAsStream("/plugin.yml")), pluginsFolder);
	}

	public void line(String line) {
		synchronized (server) {
			String[] words = line.split(" ");
			if (words[0].equals("join")) {
				Player player = server.newPlayer(words[1]);
				vault.groups.put(words[1], words[2]);
				vault.balances.put(words[1], Double.valueOf(words[3]));
				player.handle.ping = Integer.parseInt(words[4]);
				player.permissions.addAll(Arrays.asList(words).subList(5, words.length));
				server.join(player);
			} else if (words[0].equals("quit")) {
				server.quit(words[1]);
			} else if (words[0].equals("reload")) {
				// Restarts only this plugin; Bukkit's reload restarts every plugin.
				server.getPluginManager().disablePlugin(plugin);
				server.getPluginManager().enablePlugin(plugin);
			} else {
				server.dispatchCommand(server.getConsoleSender(), line);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(args[0], Integer.parseInt(args[1]), args[2], new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			console.line(in.nextLine());
		}
		console.server.getPluginManager().disablePlugins();
	}

}
