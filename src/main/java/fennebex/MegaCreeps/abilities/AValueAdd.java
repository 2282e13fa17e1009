/*
 * Ability that adds a fixed amount to the triggering creep's custom value; the target is ignored.
 */
package fennebex.MegaCreeps.abilities;

import fennebex.MegaCreeps.Main;
import fennebex.MegaCreeps.MegaCreepInstance;

import org.bukkit.entity.Entity;

public class AValueAdd implements BAbility{
	private int value;
	
	public AValueAdd(int value) {
		this.value=value;
	}
	@Override
	public String getID() {
		return "addvalue";
	}

	@Override
	public String serialize() {
		return getID()+":"+value;
	}

	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		// Untracked triggering entities are left alone, and true is returned either way. A value
		// of -2 on a creep holding 5 leaves 3.
		MegaCreepInstance mci = Main.getMegaCreepInstance(triggering);
		if (mci!=null) {
			mci.setCustomValue(value+mci.getCustomValue());
		}
		return true;
	}

}
