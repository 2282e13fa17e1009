/*
 * Parameterless action that moves the triggering entity onto the target's location and returns the
 * teleport's success. It returns false when there is no target.
 */
package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

public class ATpToTarget implements BAbility{
	
	@Override
	public String getID() {
		return "tptotarget";
	}

	@Override
	public String serialize() {
		return getID();
	}

	/**
	 * Teleports the triggering entity to the target's location.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target==null) return false;
		return triggering.teleport(target.getLocation());
	}

}
