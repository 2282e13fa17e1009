package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

public class BFlipArgs implements BAbility{
	private ABInterface ba;
	
	public BFlipArgs(ABInterface ba) {
		this.ba=ba;
	}
	@Override
	public String getID() {
		return "flip";
	}

	@Override
	public String serialize() {
		return getID()+":"+ba.serialize();
	}

	/**
	 * Fires the wrapped ability with triggering and target swapped. With no target nothing fires.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target==null) return false;
		return ba.handleOnTarget(target, triggering);
	}

}
