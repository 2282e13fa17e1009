package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.Entity;

/**
 * An ability that a wrapper or trigger runs on a target.
 */
public interface ABInterface extends AnyAbility {
	public boolean handleOnTarget(Entity triggering, Entity target);
}
