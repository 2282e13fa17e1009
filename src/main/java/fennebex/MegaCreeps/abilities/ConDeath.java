package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

/**
 * Triggered when the creep dies; runs the child on the killing player, or null.
 */
public class ConDeath implements AnyAbility{
	private ABInterface ba;
	
	public ConDeath(ABInterface ba) {
		this.ba=ba;
	}
	@Override
	public String getID() {
		return "onDeath";
	}

	@Override
	public String serialize() {
		return getID()+":"+ba.serialize();
	}

	public void execute(Entity creep, Entity killer) {
		ba.handleOnTarget(creep, killer);
	}

}
