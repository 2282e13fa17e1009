/*
 * Wrapper that runs its child only when the straight-line distance between the two entities lies
 * within min and max, both ends included; with min 2 and max 4, a target exactly 3 blocks away
 * fires. Bounds are doubles, so "rangecheck:2:4" serializes back as rangecheck:2.0:4.0.
 */
package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

public class BRangeCheck implements BAbility{
	private ABInterface ba;
	private double min;
	private double max;
	
	public BRangeCheck(double min, double max, ABInterface ba) {
		this.ba=ba;
		this.min=min;
		this.max=max;
	}
	@Override
	public String getID() {
		return "rangecheck";
	}

	@Override
	public String serialize() {
		return getID()+":"+min+":"+max+":"+ba.serialize();
	}

	/**
	 * Fires the wrapped ability only when the target is between min and max blocks away.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target==null) return false;
		double d = triggering.getLocation().distance(target.getLocation());
		if (d>=min && d<=max) {
			return ba.handleOnTarget(triggering, target);
		}
		return false;
	}

}
