package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

/**
 * Triggered when the creep takes damage; runs the child on the source, which may be null.
 */
public class ConDamage implements AnyAbility{
	private ABInterface ba;
	
	public ConDamage(ABInterface ba) {
		this.ba=ba;
	}
	@Override
	public String getID() {
		return "onDamage";
	}

	@Override
	public String serialize() {
		return getID()+":"+ba.serialize();
	}

	public void execute(Entity creep, Entity source) {
		ba.handleOnTarget(creep, source);
	}

}
