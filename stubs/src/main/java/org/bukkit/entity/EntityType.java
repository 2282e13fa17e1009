// Stand-in for the Bukkit API: the entity types and the class that each spawns as.
package org.bukkit.entity;

import java.util.function.Supplier;

public enum EntityType {
	ZOMBIE(Zombie::new), SKELETON(Skeleton::new), CREEPER(Creeper::new), SPIDER(Monster::new), ENDERMAN(Monster::new),
	PIG_ZOMBIE(PigZombie::new), SLIME(Slime::new), MAGMA_CUBE(Slime::new), PIG(Ageable::new), PLAYER(Player::new);

	private final Supplier<Entity> factory;

	EntityType(Supplier<Entity> factory) {
		this.factory = factory;
	}

	/** Stand-in: a new entity of this type, not yet in a world. */
	public Entity create() {
		return factory.get();
	}

	public static EntityType fromName(String name) {
		for (EntityType t : values()) {
			if (t.name().equalsIgnoreCase(name)) return t;
		}
		return null;
	}
}
