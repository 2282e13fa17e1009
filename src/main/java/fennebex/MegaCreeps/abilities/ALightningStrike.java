/*
 * Parameterless action that calls lightning down on the target's location. It returns false
 * without a target and serializes as the bare keyword.
 */
package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

public class ALightningStrike implements BAbility{
	
	@Override
	public String getID() {
		return "lightning";
	}

	@Override
	public String serialize() {
		return getID();
	}

	/**
	 * Strikes lightning at the target's location.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target==null) return false;
		target.getWorld().strikeLightning(target.getLocation());
		return true;
	}

}
