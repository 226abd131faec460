// Server API stand-in: delivers logins, joins, quits and commands.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class that runs logins, joins and commands itself; Bukkit's Server is an interface.
 */
public class Server {

	private final int maxPlayers;
	private final String motd;
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	/**
	 * The console is a Player here; Bukkit's console sender is not one.
	 */
	private final Player console = new Player("CONSOLE");

	public Server(int maxPlayers, String motd) {
		this.maxPlayers = maxPlayers;
		this.motd = motd;
		Bukkit.server = this;
	}

	public static Server start(String build, int maxPlayers, String motd) throws ReflectiveOperationException {
		try {
			return (Server) Class.forName("org.bukkit.craftbukkit." + build + ".CraftServer").getConstructor(int.class, String.class).newInstance(maxPlayers, motd);
		} catch (ClassNotFoundException e) {
			return new Server(maxPlayers, motd);
		}
	}

	public Player newPlayer(String name) {
		return new Player(name);
	}

	public JavaPlugin load(Map<String, Object> pluginYml, File pluginsFolder) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) pluginYml.get("main")).newInstance();
		plugin.init(this, new PluginDescriptionFile(pluginYml), new File(pluginsFolder, (String) pluginYml.get("name")));
		for (Object name : ((Map<?, ?>) pluginYml.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand());
		}
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	public void join(Player player) {
		PlayerLoginEvent login = new PlayerLoginEvent(player, players.size() >= maxPlayers ? "The server is full!" : null);
		pluginManager.callEvent(login);
		if (login.message != null) {
			player.sendMessage("Login refused: " + login.message);
			return;
		}
		players.add(player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, player.getName() + " joined the game");
		pluginManager.callEvent(join);
		broadcastMessage(join.message);
	}

	public void quit(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				PlayerQuitEvent quit = new PlayerQuitEvent(player, name + " left the game");
				pluginManager.callEvent(quit);
				players.remove(player);
				broadcastMessage(quit.message);
			}
		}
	}

	/**
	 * Returns nothing; Bukkit's dispatchCommand returns whether a command ran.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String label = words[0].toLowerCase();
		PluginCommand command = commands.get(label);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: " + line);
		} else {
			command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * No permission check and no count returned, unlike Bukkit's broadcastMessage.
	 */
	public void broadcastMessage(String message) {
		if (message != null) {
			players.forEach(player -> player.sendMessage(message));
			console.sendMessage(message);
		}
	}

	/**
	 * Returns the live list; Bukkit returns an unmodifiable collection.
	 */
	public List<Player> getOnlinePlayers() {
		return players;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public String getMotd() {
		return motd;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

}
