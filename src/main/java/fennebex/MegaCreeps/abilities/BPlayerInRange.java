/*
 * Ability that applies a nested ability to one nearby player.
 */
package fennebex.MegaCreeps.abilities;

import java.util.Iterator;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class BPlayerInRange implements BAbility{

	private ABInterface ba;
	private int radius;
	
	public BPlayerInRange(int radius, ABInterface aa) {
		this.ba=aa;
		this.radius=radius;
	}
	@Override
	public String getID() {
		return "playerinrange";
	}

	@Override
	public String serialize() {
		return getID()+":"+radius+":"+ba.serialize();
	}

	/**
	 * Takes the first valid player that getNearbyEntities lists within radius on each axis. If
	 * that player is in creative mode nothing runs, even when other players are in range. The
	 * passed target is replaced by that player, and true is returned whatever happens.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		
		List<Entity> l = triggering.getNearbyEntities(radius, radius, radius);
		Iterator<Entity> it = l.iterator();
		Entity e=null;
		while (it.hasNext() && e==null) {
			e=it.next();
			if (!(e instanceof Player && e.isValid())) {
				e=null;
			}
		}
		if (e!=null) {
			Player p=(Player)e;
			if (!p.getGameMode().equals(GameMode.CREATIVE)) {
				ba.handleOnTarget(triggering, e);
			}
		}
		return true;
	}
}
