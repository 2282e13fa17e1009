/*
 * Callback contract for another plug-in: at spawn it can shift the rolled level and then swap the
 * chosen setup. It is told when a creep has spawned and when it dies.
 */
package fennebex.MegaCreeps.API;

import fennebex.MegaCreeps.MegaCreepInstance;
import fennebex.MegaCreeps.MegaCreepSetup;

import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * What another plug-in implements and registers with EventManager.registerEvent for a world.
 */
public interface MegaCreepsInterface {
	public void handleDeathEvent(MegaCreepInstance mci, EntityDeathEvent event);
	public int modSetupLevel(CreatureSpawnEvent event, int level);
	public MegaCreepSetup modSetup(CreatureSpawnEvent event, MegaCreepSetup mcs);
	public void handleSpawnEvent(MegaCreepInstance mci);
}
