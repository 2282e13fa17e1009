// Stand-in for the Bukkit API: an entity as a plain class holding its state.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
	private static int lastId;
	private final int id = ++lastId;
	private Location location;
	private EntityType type;
	private boolean valid = true;
	private String customName;
	private boolean customNameVisible;
	private Entity passenger;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
	private EntityDamageEvent lastDamageCause;
	private int fireTicks;
	private Vector velocity = new Vector(0, 0, 0);

	/** Stand-in: puts a new entity of that type into the location's world. */
	public void place(Location l, EntityType type) {
		this.type = type;
		location = l;
		l.getWorld().getEntities().add(this);
	}

	public int getEntityId() {
		return id;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public EntityType getType() {
		return type;
	}

	public boolean isValid() {
		return valid;
	}

	/** Stand-in: the server marks the entities of an unloaded chunk invalid, and valid on load. */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void remove() {
		valid = false;
		getWorld().getEntities().remove(this);
	}

	public boolean teleport(Location l) {
		location = l;
		return true;
	}

	/** The cause is not kept by the stand-in. */
	public boolean teleport(Location l, Object cause) {
		return teleport(l);
	}

	/** The other valid entities of this world within the box x, y, z around this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> l = new ArrayList<>();
		for (Entity e : getWorld().getEntities()) {
			Location o = e.getLocation();
			if (e != this && e.valid && Math.abs(o.getX() - location.getX()) <= x
					&& Math.abs(o.getY() - location.getY()) <= y && Math.abs(o.getZ() - location.getZ()) <= z) l.add(e);
		}
		return l;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	public List<FixedMetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? List.of(metadata.get(key)) : List.of();
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/** Stand-in: the console's line for this entity. */
	@Override
	public String toString() {
		return id + " " + getWorld().getName() + " " + type + " " + location + (valid ? "" : " invalid") + " name="
				+ customName + (customNameVisible ? " (shown)" : "") + " fire=" + fireTicks + " velocity=" + velocity
				+ (passenger == null ? "" : " passenger=" + passenger.id) + (metadata.isEmpty() ? "" : " metadata=" + metadata);
	}
}
