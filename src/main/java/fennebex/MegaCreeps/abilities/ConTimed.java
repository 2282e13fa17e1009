package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

/**
 * Triggered by the creep's tick counter; runs the child, with no target, on each tick that is a
 * multiple of periodicTicks.
 */
public class ConTimed implements AnyAbility{
	private ABInterface ba;
	private int periodicTicks;
	
	public ConTimed(int periodicTicks, ABInterface ba) {
		this.ba=ba;
		this.periodicTicks=periodicTicks;
	}
	@Override
	public String getID() {
		return "onTimed";
	}

	@Override
	public String serialize() {
		return getID()+":"+periodicTicks+":"+ba.serialize();
	}

	public void tick(Entity creep, int tick) {
		if (tick%periodicTicks==0) {
			ba.handleOnTarget(creep, null);
		}
	}

}
