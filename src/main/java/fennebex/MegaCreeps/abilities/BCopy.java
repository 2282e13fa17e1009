package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

public class BCopy implements BAbility{
	private ABInterface ba;
	
	public BCopy(ABInterface ba) {
		this.ba=ba;
	}
	@Override
	public String getID() {
		return "copy";
	}

	@Override
	public String serialize() {
		return getID()+":"+ba.serialize();
	}

	/**
	 * Fires the wrapped ability with the triggering entity as the target too.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		return ba.handleOnTarget(triggering, triggering);
	}

}
