// Stand-in for the Bukkit API: the server's plug-in manager, scheduler and worlds.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new LinkedHashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Stand-in: a world exists as soon as it is named. */
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, n -> new World(n, this));
	}

	public Collection<World> getWorlds() {
		return worlds.values();
	}
}
