package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class ASpawnMob implements BAbility{
	private String mob;
	private int amount;
	
	public ASpawnMob(String mob, int amount) {
		this.mob=mob;
		this.amount=amount;
	}
	@Override
	public String getID() {
		return "spawnmob";
	}

	@Override
	public String serialize() {
		return getID()+":"+mob+":"+amount;
	}

	/**
	 * Spawns amount mobs at the triggering entity through its world, so the world's spawn rules
	 * may turn them into creeps. An unknown mob name spawns nothing and returns false.
	 */
	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		EntityType e = EntityType.fromName(mob);
		if (e==null) return false;
		for (int i=0;i<amount;i++) {
			triggering.getWorld().spawnEntity(triggering.getLocation(), e);
		}
		return true;
	}

}
