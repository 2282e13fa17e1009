package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class AHeal implements AAbility{

	private int amount;
	
	
	@Override
	public String getID() {
		return "heal";
	}
	/**
	 * Shared by every AHeal instance. A second heal on the same target within 100 ms of its last
	 * heal is skipped and returns false.
	 */
	private static Entity lastTarget =null;
	private static long lastTime = 0;
	
	public AHeal(int amount) {
		this.amount=amount;
	}
	@Override
	public String serialize() {
		return getID()+":"+amount;
	}

	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target==null) return false;

		LivingEntity l = (LivingEntity)target;
		// A target already at zero health is left alone but still returns true.
		if (l.getHealth()>0) {
			// A negative amount damages, and the result is clamped between 0 and max health.
			double hp = l.getHealth()+amount;
			if (hp>l.getMaxHealth()) {
				hp =l.getMaxHealth();
			} else if (hp<0) {
				hp =0;
			}
			if (target==lastTarget) {
				if (System.currentTimeMillis()-lastTime<100) {
					return false;
				}
			} else {
				lastTarget=target;
			}
			lastTime=System.currentTimeMillis();
			l.setHealth(hp);
		}
		return true;
	}

}
