/*
 * Ability that overwrites the triggering creep's custom value with a fixed number, ignoring the
 * target.
 */
package fennebex.MegaCreeps.abilities;

import fennebex.MegaCreeps.Main;
import fennebex.MegaCreeps.MegaCreepInstance;

import org.bukkit.entity.Entity;

public class AValueSet implements BAbility{
	private int value;
	
	public AValueSet(int value) {
		this.value=value;
	}
	@Override
	public String getID() {
		return "setvalue";
	}

	@Override
	public String serialize() {
		return getID()+":"+value;
	}

	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		// Does nothing when the triggering entity is not a tracked creep, and returns true in
		// every case.
		MegaCreepInstance mci = Main.getMegaCreepInstance(triggering);
		if (mci!=null) {
			mci.setCustomValue(value);
		}
		return true;
	}

}
