package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class BInSight implements BAbility{
	private ABInterface ba;
	
	public BInSight(ABInterface ba) {
		this.ba=ba;
	}
	@Override
	public String getID() {
		return "insight";
	}

	@Override
	public String serialize() {
		return getID()+":"+ba.serialize();
	}

	/**
	 * Fires the wrapped ability only when the triggering living entity can see the target.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target!=null && triggering instanceof LivingEntity && ((LivingEntity)triggering).hasLineOfSight(target)) {
			return ba.handleOnTarget(triggering, target);
		}
		return false;
	}

}
