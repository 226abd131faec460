// Server API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
		plugin.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
		// Drops only listeners; Bukkit also cancels tasks and services.
		listeners.values().removeIf(plugin::equals);
	}

	public void disablePlugins() {
		plugins.values().forEach(this::disablePlugin);
	}

	public void callEvent(Object event) {
		listeners.forEach((listener, plugin) -> {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// Rethrows handler failures; Bukkit logs them and continues.
						throw new IllegalStateException(e.getCause());
					}
				}
			}
		});
	}

}
