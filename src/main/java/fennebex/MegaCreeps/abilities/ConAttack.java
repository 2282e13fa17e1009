package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

/**
 * Triggered when the creep deals damage; runs the child on that target.
 */
public class ConAttack implements AnyAbility{
	private ABInterface ba;
	
	public ConAttack(ABInterface ba) {
		this.ba=ba;
	}
	@Override
	public String getID() {
		return "onAttack";
	}

	@Override
	public String serialize() {
		return getID()+":"+ba.serialize();
	}

	public void execute(Entity creep, Entity target) {
		ba.handleOnTarget(creep, target);
	}

}
