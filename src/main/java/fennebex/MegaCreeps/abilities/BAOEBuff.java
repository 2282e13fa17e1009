package fennebex.MegaCreeps.abilities;

import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;

public class BAOEBuff implements BAbility{

	private ABInterface ba;
	private int radius;
	
	public BAOEBuff(int radius, ABInterface aa) {
		this.ba=aa;
		this.radius=radius;
	}
	@Override
	public String getID() {
		return "AOEBuff";
	}

	@Override
	public String serialize() {
		return getID()+":"+radius+":"+ba.serialize();
	}

	/**
	 * Applies the wrapped ability to every valid monster within radius on each axis; players are
	 * left out. Always returns false.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		
		List<Entity> l = triggering.getNearbyEntities(radius, radius, radius);
		Iterator<Entity> it = l.iterator();
		while (it.hasNext()) {
			Entity e=it.next();
			if (e instanceof Monster && e.isValid()) {
				ba.handleOnTarget(triggering, e);
			}
		}
		return false;
	}

}
