/*
 * Ability that runs a nested ability only while the triggering creep's custom value is strictly
 * below a fixed threshold.
 */
package fennebex.MegaCreeps.abilities;

import fennebex.MegaCreeps.Main;
import fennebex.MegaCreeps.MegaCreepInstance;

import org.bukkit.entity.Entity;

public class BValueSmaller implements BAbility{
	ABInterface ba;
	private int value;
	
	public BValueSmaller(int value,ABInterface ba) {
		this.ba=ba;
		this.value=value;
	}
	@Override
	public String getID() {
		return "value<";
	}

	@Override
	public String serialize() {
		return getID()+":"+value+":"+ba.serialize();
	}

	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		// With a threshold of 3, a value of 2 runs the nested ability on the original target and 3
		// does not. Untracked triggering entities skip it; true is returned in all cases.
		MegaCreepInstance mci = Main.getMegaCreepInstance(triggering);
		if (mci!=null) {
			if (mci.getCustomValue()<value) {
				ba.handleOnTarget(triggering, target);
			}
		}
		return true;
	}

}
