/*
 * Turns Bukkit entity events into calls on tracked creep instances and on per-world listener
 * chains. Add-ons register through registerEvent under a type number and a world name. The spawn
 * handler feeds a rolled level through the level modifiers, picks a setup, passes it through the
 * setup modifiers, and notifies spawn listeners once the creep is built. Damage and death are
 * forwarded to the tracked victim or attacker, with death listeners running before the creep's own
 * death handling. Chunk loads rebuild stored creeps.
 */
package fennebex.MegaCreeps;

import fennebex.MegaCreeps.API.MegaCreepsInterface;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.projectiles.ProjectileSource;

public class EventManager implements Listener{

	/**
	 * Listener lists keyed by world name, one map per event type; each list keeps registration
	 * order, which is the order its listeners are called in.
	 */
	private HashMap<String,LinkedList<MegaCreepsInterface>> lhandleDeathEvent		= new HashMap<String,LinkedList<MegaCreepsInterface>>();
	private HashMap<String,LinkedList<MegaCreepsInterface>> lmodSetupLevel 			= new HashMap<String,LinkedList<MegaCreepsInterface>>();
	private HashMap<String,LinkedList<MegaCreepsInterface>> lmodSetup		 		= new HashMap<String,LinkedList<MegaCreepsInterface>>();
	private HashMap<String,LinkedList<MegaCreepsInterface>> lhandleSpawnEvent 		= new HashMap<String,LinkedList<MegaCreepsInterface>>();

	/**
	 * Adds mci to the list for etype and world, creating the list on first use. The types are 1
	 * for death, 2 for level modifier, 3 for setup modifier and 4 for spawn. Any other etype
	 * returns false and stores nothing. Registering the same listener twice makes it run twice.
	 */
	public boolean registerEvent(MegaCreepsInterface mci,int etype, String world) {
		LinkedList<MegaCreepsInterface> l=null;
		switch(etype) {
		case 1: //Entity Death
			l=lhandleDeathEvent.get(world);
			if (l==null) {
				l = new LinkedList<MegaCreepsInterface>();
				lhandleDeathEvent.put(world,l);
			}
			break;
		case 2: //ModSetup Level
			l=lmodSetupLevel.get(world);
			if (l==null) {
				l = new LinkedList<MegaCreepsInterface>();
				lmodSetupLevel.put(world,l);
			}
			break;
		case 3: //ModSetup
			l=lmodSetup.get(world);
			if (l==null) {
				l = new LinkedList<MegaCreepsInterface>();
				lmodSetup.put(world,l);
			}
			break;
		case 4: //HandleSpawnEvent
			l=lhandleSpawnEvent.get(world);
			if (l==null) {
				l = new LinkedList<MegaCreepsInterface>();
				lhandleSpawnEvent.put(world,l);
			}
			break;
		default:
			return false;
		}
		l.add(mci);
		return true;
	}
	/**
	 * Runs late among handlers and also for cancelled events. The victim's own handler runs first,
	 * then the attacker's, so a creep hitting another creep sees both calls.
	 */
	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=false)
	public void onEntityDamage(EntityDamageEvent event){
		if (Main.contains(event.getEntity())) {
			MegaCreepInstance i = Main.getMegaCreepInstance(event.getEntity());
			i.handleDamage(event);
		}
		if (event.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK) || event.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE)) {
			// The cast holds because these two causes are reported through
			// EntityDamageByEntityEvent. A projectile is credited to its shooter when the shooter
			// is an entity; otherwise the projectile itself is looked up and finds no creep.
			Entity e=((EntityDamageByEntityEvent)event).getDamager();
			if (e instanceof Projectile) {
				ProjectileSource psrc=((Projectile)e).getShooter();
				if (psrc instanceof Entity) {
					e=(Entity)psrc;
				}
			}
			MegaCreepInstance i=null;
			if (e!=null) {
				i=Main.getMegaCreepInstance(e);
			}
			if (i!=null) {
				i.handleAttack(event);
			}
		}
	}
	/**
	 * Runs first among death handlers. Every death listener of the world gets the instance before
	 * the creep's own handleDeath, so listeners see its state as it was at death.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityDeath(EntityDeathEvent event){
		if (Main.contains(event.getEntity())) {
			MegaCreepInstance i =Main.getMegaCreepInstance(event.getEntity());

			LinkedList<MegaCreepsInterface> l = lhandleDeathEvent.get(event.getEntity().getWorld().getName());
			if (l!=null) {
				Iterator<MegaCreepsInterface> it = l.iterator();
				while (it.hasNext()) {
					it.next().handleDeathEvent(i,event);
				}
			}
			i.handleDeath(event);
		}
	}
	/**
	 * Tracked creeps in a loading chunk are rebuilt from their stored setup. Every other Monster
	 * in the chunk is removed in worlds listed to remove mobs that cannot be replaced.
	 */
	@EventHandler
	public void onChunkLoad(ChunkLoadEvent e) {
		Entity[] l= e.getChunk().getEntities();
		for (int i=0;i<l.length;i++) {
			MegaCreepSetup mcs = Main.getInactiveSetup(l[i]);
			if (mcs!=null) {
				// The cast assumes an entity with a stored setup is a LivingEntity; the rebuilt
				// creep is added back to the tracked mobs.
				MegaCreepInstance mci =new MegaCreepInstance((LivingEntity)l[i]);
				mci.loadFromSetup(mcs, new HashSet<>());
				Main.addMob(mci.getEntity(), mci);
			} else {
				if (l[i] instanceof Monster && Main.removeNonReplaceableMobs.contains(l[i].getWorld().getName())) {
					l[i].remove();
				}
			}
		}
	}
	/**
	 * Runs first among spawn handlers and also for cancelled events. Spawns in inactive worlds, or
	 * with a reason not allowed for the world, are left untouched.
	 */
	@EventHandler(priority = EventPriority.LOWEST,ignoreCancelled=false)
	public void onEntitySpawn(CreatureSpawnEvent event){
		String world = event.getEntity().getWorld().getName();
		if (Main.isActive(world)) {
			if (!Main.isValidReason(world,event.getSpawnReason())) return;
			
			EntityType e =event.getEntity().getType();
			int level=Main.getRandomLevel(world);
			// Each level modifier gets the previous one's result: a rolled 3 passed through one
			// returning 4 and then one adding 1 ends at 5.
			LinkedList<MegaCreepsInterface> l = lmodSetupLevel.get(event.getEntity().getWorld().getName());
			if (l!=null) {
				Iterator<MegaCreepsInterface> it=l.iterator();
				while (it.hasNext()) {
					level = it.next().modSetupLevel(event, level);
				}
			}
			MegaCreepSetup mcs = Main.getRandomCreepByLevel(event.getEntity().getWorld().getName(), e, level);
			// Setup modifiers chain the same way and may replace the setup or return null; a null
			// setup here means no creep is made.
			l = lmodSetup.get(event.getEntity().getWorld().getName());
			if (l!=null) {
				Iterator<MegaCreepsInterface> it=l.iterator();
				while (it.hasNext()) {
					mcs = it.next().modSetup(event, mcs);
				}
			}

			MegaCreepInstance mci=null;
			if (mcs!=null) {
				mci=new MegaCreepInstance(event.getEntity());
				mci.loadFromSetup(mcs, new HashSet<>());
				Main.addMob(mci.getEntity(), mci);	
				
				l=lhandleSpawnEvent.get(event.getEntity().getWorld().getName());
				if (l!=null) {
					Iterator<MegaCreepsInterface> it=l.iterator();
					while (it.hasNext()) {
						it.next().handleSpawnEvent(mci);
					}
				}
			} else {
				// With no setup, the spawn is cancelled in worlds listed to remove irreplaceable
				// mobs; elsewhere the plain mob spawns unchanged.
				if (Main.removeNonReplaceableMobs.contains(world)) event.setCancelled(true);
			}
		}
	}
}
