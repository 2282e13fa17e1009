/*
 * Ability that applies a nested ability to every player around the triggering entity.
 */
package fennebex.MegaCreeps.abilities;

import java.util.Iterator;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class BAOEDebuff implements BAbility{

	private ABInterface ba;
	private int radius;
	
	public BAOEDebuff(int radius, ABInterface aa) {
		this.ba=aa;
		this.radius=radius;
	}
	@Override
	public String getID() {
		return "AOEDebuff";
	}

	@Override
	public String serialize() {
		return getID()+":"+radius+":"+ba.serialize();
	}

	/**
	 * The nested ability gets each valid player not in creative mode within radius blocks on each
	 * axis of the triggering entity; the passed target is not used. The nested results are
	 * discarded and false is always returned.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		
		List<Entity> l = triggering.getNearbyEntities(radius, radius, radius);
		Iterator<Entity> it = l.iterator();
		while (it.hasNext()) {
			Entity e=it.next();
			if (e instanceof Player && e.isValid()) {
				Player p=(Player)e;
				if (!p.getGameMode().equals(GameMode.CREATIVE)) {
					ba.handleOnTarget(triggering, e);
				}
			}
		}
		return false;
	}

}
