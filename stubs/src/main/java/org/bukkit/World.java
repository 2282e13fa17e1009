// Stand-in for the Bukkit API: a world holds its entities and spawns new ones as the server does.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class World {
	private final String name;
	private final Server server;
	private final List<Entity> entities = new ArrayList<>();
	/** Stand-in: the lightning strikes not yet shown by the console. */
	public final List<Location> strikes = new ArrayList<>();

	public World(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public Entity spawnEntity(Location l, EntityType type) {
		return spawn(l, type, SpawnReason.CUSTOM);
	}

	/**
	 * Stand-in: a living entity is announced with a CreatureSpawnEvent; a cancelled spawn leaves an
	 * entity that is not valid and not in the world.
	 */
	public Entity spawn(Location l, EntityType type, SpawnReason reason) {
		Entity e = type.create();
		e.place(l, type);
		if (e instanceof LivingEntity) {
			CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) e, reason);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) e.remove();
		}
		return e;
	}

	public void strikeLightning(Location l) {
		strikes.add(l);
	}
}
