/*
 * Action ability that sets a target's fire ticks to a fixed duration, replacing any burn time
 * already left; it serializes as incinerate:duration.
 */
package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

public class AIncinerate implements BAbility{
	private int duration;
	
	public AIncinerate(int duration) {
		this.duration=duration;
	}
	@Override
	public String getID() {
		return "incinerate";
	}

	@Override
	public String serialize() {
		return getID()+":"+duration;
	}

	/**
	 * Sets the target on fire for duration ticks.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target==null) return false;
		target.setFireTicks(duration);
		return true;
	}

}
