package fennebex.MegaCreeps.abilities;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class AJumpTo implements BAbility{
	private double height;
	
	public AJumpTo(double height) {
		this.height=height;
	}
	@Override
	public String getID() {
		return "jumpto";
	}

	@Override
	public String serialize() {
		return getID()+":"+height;
	}

	/**
	 * The triggering entity leaps at the target: its velocity points at the target, with height as
	 * its upward part.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target==null) return false;
		Location from=triggering.getLocation();
		Location to=target.getLocation();
		triggering.setVelocity(new Vector(to.getX()-from.getX(), height, to.getZ()-from.getZ()));
		return true;
	}

}
