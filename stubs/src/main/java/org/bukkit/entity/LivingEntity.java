// Stand-in for the Bukkit API: a living entity with health, potion effects and equipment.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements Damageable, ProjectileSource {
	private double health = 20, maxHealth = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final EntityEquipment equipment = new EntityEquipment();
	private boolean canPickupItems = true, removeWhenFarAway;
	private Player killer;

	@Override
	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	@Override
	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	/** An effect of a type the entity already has is not added. */
	public boolean addPotionEffect(PotionEffect effect) {
		return effects.putIfAbsent(effect.getType(), effect) == null;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public void setCanPickupItems(boolean pickup) {
		canPickupItems = pickup;
	}

	public void setRemoveWhenFarAway(boolean remove) {
		removeWhenFarAway = remove;
	}

	public Player getKiller() {
		return killer;
	}

	/** Stand-in: the server names the player who dealt the killing blow. */
	public void setKiller(Player killer) {
		this.killer = killer;
	}

	/** The stand-in's worlds hold no blocks: the other entity is seen in the same world within 128 blocks. */
	public boolean hasLineOfSight(Entity other) {
		return other.getWorld() == getWorld() && other.getLocation().distance(getLocation()) <= 128;
	}

	@Override
	public String toString() {
		return super.toString() + " health=" + health + "/" + maxHealth + " effects=" + effects.values() + " equipment="
				+ equipment + (canPickupItems ? " pickup" : "") + (removeWhenFarAway ? " despawns" : "");
	}
}
