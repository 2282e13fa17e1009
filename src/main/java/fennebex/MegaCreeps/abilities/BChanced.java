/*
 * Wrapper that gates its child on a random roll: Math.random()*100 lies in [0,100), so chance 30
 * fires only when the roll is below 30, about three times in ten. A failed roll returns false; it
 * serializes as chance:N:child.
 */
package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

public class BChanced implements BAbility{
	private ABInterface ba;
	private int chance;
	
	public BChanced(int chance, ABInterface ba) {
		this.ba=ba;
		this.chance=chance;
	}
	@Override
	public String getID() {
		return "chance";
	}

	@Override
	public String serialize() {
		return getID()+":"+chance+":"+ba.serialize();
	}

	/**
	 * Fires the wrapped ability with a chance of chance percent; 100 always, 0 never.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (chance > Math.random()*100) {
			return ba.handleOnTarget(triggering, target);
		}
		return false;
	}

}
