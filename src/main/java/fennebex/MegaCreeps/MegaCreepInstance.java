/*
 * Wraps one living Bukkit mob as a configured custom creep and applies its setup-driven behaviour.
 * An instance is built either around an existing entity or by spawning one at a location;
 * loadFromSetup then copies equipment, bounty, potion effects, subtypes, hitpoints, abilities,
 * damage modifier, resistances, mount, name and HP bar from a MegaCreepSetup. After that, event
 * handlers route into it: handleDamage scales incoming damage and runs damage abilities,
 * handleAttack adjusts outgoing damage and runs attack abilities, and handleDeath rolls bounty
 * drops, scales XP and runs death abilities. tick is called repeatedly to drive timed abilities
 * and to hide the HP bar once it times out.
 */
package fennebex.MegaCreeps;

import fennebex.MegaCreeps.HPBars.HPBar;
import fennebex.MegaCreeps.abilities.AnyAbility;
import fennebex.MegaCreeps.abilities.ConAttack;
import fennebex.MegaCreeps.abilities.ConDamage;
import fennebex.MegaCreeps.abilities.ConDeath;
import fennebex.MegaCreeps.abilities.ConTimed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Skeleton.SkeletonType;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class MegaCreepInstance {	
	
	private LivingEntity entity;	// Mob
	/**
	 * Passed to every ConTimed ability on each tick; it starts at 1 and wraps before reaching
	 * Integer.MAX_VALUE.
	 */
	private int tick = 1;	// Tick counter
	/**
	 * A value of -1 means the HP bar is hidden; handleDamage resets it to 0 and tick counts it up
	 * to the 100-tick timeout.
	 */
	private int hpBarTick = 1;	// HPBar counter
	/**
	 * Multiplier for the XP dropped on death; 1 keeps the vanilla amount.
	 */
	private double xpfactor = 1;
	
	private String myName = "";
	
	/**
	 * Each entry is rolled on its own at death, with its chance given in percent.
	 */
	private LinkedList<ItemContainer> bounty = new LinkedList<ItemContainer>();
	
	/**
	 * Flat amount added to damage this mob deals; it may be negative.
	 */
	private int damagemod = 0;
	/**
	 * Created lazily by setResistance; while null, every cause uses the factor 1.0.
	 */
	private HashMap<DamageCause, Double> resistance;
	
	private MegaCreepSetup mySetup = null;
	
	private HPBar hpb = null;
	
	/**
	 * loadFromSetup fills these four lists by sorting the setup's abilities by interface.
	 */
	private List<ConAttack> attackspecials = new LinkedList<ConAttack>();
	private List<ConTimed> timedspecials = new LinkedList<ConTimed>();
	private List<ConDamage> ondamagespecials = new LinkedList<ConDamage>();
	private List<ConDeath> ondeathspecials = new LinkedList<ConDeath>();
	
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private int customValue = 0;
	
	// Handles death of monster
	public void handleDeath(EntityDeathEvent e){
		
		// Remove from the mob registry
		Main.removeMob(e.getEntity());
		
		// The cause stays null when the mob has no recorded last damage.
		DamageCause cause = null;
		if(entity.getLastDamageCause() != null)
			cause = entity.getLastDamageCause().getCause();
		
		// Determine if the death cause allows bounty drops
		boolean bountyDrops = false;
		// Only the causes listed below allow bounty; lava, explosions, suffocation or the void
		// fall to default and drop none.
		if(cause != null)
		switch(cause){
		case ENTITY_ATTACK:
			bountyDrops =true;
			break;
		case PROJECTILE:
			bountyDrops =true;
			break;
		case FALL:
			bountyDrops =true;
			break;
		case FIRE_TICK:
			bountyDrops =true;
			break;
		case POISON:
			bountyDrops =true;
			break;
		case MAGIC:
			bountyDrops =true;
			break;
		case WITHER:
			bountyDrops =true;
			break;
		case FALLING_BLOCK:
			bountyDrops =true;
			break;
		default:
			break;
		}
		// Check for configuration setting to disable standard drops
		String worldName = e.getEntity().getWorld().getName(); 
		// The vanilla drops are cleared before the bounty is added, so bounty items are kept.
		if(Main.clearStandardDrops.contains(worldName))
				e.getDrops().clear();			
		
		// Add custom drops
		if(bountyDrops){
			Iterator<ItemContainer> it = bounty.iterator();
			while(it.hasNext()){
				ItemContainer entry = it.next();
				// Math.random() * 100 lies in [0, 100), so a chance of 25 drops about a quarter of
				// the time, 100 always drops and 0 never does.
				if(entry.chance() > Math.random() * 100){
					e.getDrops().add(entry.item());
				}
			}
		}
		// The cast truncates, so 7 XP with a factor of 1.5 gives 10, not 10.5.
		e.setDroppedExp((int)(e.getDroppedExp()*xpfactor));
		
		// Do death specials
		if(ondeathspecials.size() > 0){
			
			// This is null when no player made the kill, and each ConDeath receives it as is.
			Player killer = e.getEntity().getKiller();
			
			Iterator<ConDeath> it = ondeathspecials.iterator();
			while(it.hasNext()){
				it.next().execute(e.getEntity(), killer);
			}
		}
		
	}
	
	// Alters damage
	public void handleDamage(EntityDamageEvent e){
		
		// Removed mobs and zero damage are skipped, so no specials run and no HP bar is shown for
		// them.
		if(!entity.isValid()) return;
		if(e.getDamage() <= 0) return;
		
		double resistance = getResistance(e.getCause());
		// The factor multiplies the damage: 0.5 turns 10 into 5, and 2.0 turns it into 20.
		if(resistance != 1.0) e.setDamage(e.getDamage() * resistance);
		
		
		Entity source = null;
		// The cast relies on events with these two causes being EntityDamageByEntityEvent.
		if(e.getCause().equals(DamageCause.PROJECTILE) || e.getCause().equals(DamageCause.ENTITY_ATTACK)){
			source = ((EntityDamageByEntityEvent)e).getDamager();
			// For projectiles the source becomes the shooter, or null for a shooter that is no
			// entity (a dispenser); the source may be null when passed to the specials.
			if( (source != null) && (source instanceof Projectile) ){
				ProjectileSource shooter = ((Projectile)source).getShooter();
				source = (shooter instanceof Entity) ? (Entity)shooter : null;
			}
		}
		
		// On Damage Specials
		if(ondamagespecials.size() > 0){

			Iterator<ConDamage> it = ondamagespecials.iterator();
			while(it.hasNext()){
				
				it.next().execute(e.getEntity(), source);
				
			}
		}		
		
		// Do HPBAR
		if(hpb != null){
			// Setting 0 restarts the 100-tick display window; the next tick raises it to 1 and
			// refreshes the name.
			hpBarTick = 0;
			// The damage event fires before health drops, so this bar still shows the old health
			// until tick refreshes it.
			entity.setCustomName( getMyName() + ChatColor.RESET + " <" + hpb.getDisplay(entity) + ChatColor.RESET + ">" );
		}
	}
	
	// Alters damage the monster deals
	public void handleAttack(EntityDamageEvent e){
				
		// Negative results are clamped to 0, so 4 damage with a modifier of -6 deals 0.
		double newdmg = e.getDamage() + getDamagemod();
		if(newdmg > 0) e.setDamage(newdmg);
		else e.setDamage(0);
		
		// The target is the hit entity, while the wrapped mob is the attacker.
		Entity target = e.getEntity();
		
		// ConAttack Special
		if(attackspecials.size() <= 0) return;
		Iterator<ConAttack> it = attackspecials.iterator();
		while(it.hasNext()){
			
			it.next().execute(entity, target);
			
		}
		
		
	}
	
	// Increase tick Count + Trigger Specials
	public boolean tick(){
		
		// tick peaks at MAX_VALUE - 8 and then becomes 0, so it never overflows; it also advances
		// when the entity is gone.
		tick = (tick + 1) % (Integer.MAX_VALUE - 7);
		// Entity is null when the spawned entity was not a LivingEntity
		if(entity == null) return false;
		// A false result marks an entity that never spawned or is no longer valid; in that case no
		// specials run.
		if(!entity.isValid()) return false;
		
		// Timed specials here
		if(timedspecials.size() > 0){
			
			Iterator<ConTimed> it = timedspecials.iterator();
			while(it.hasNext()){
				
				it.next().tick(entity, tick);
				
			}
		}
		
		// Cancel HPBar display after 100 ticks
		if(hpb != null && hpBarTick > -1){
			hpBarTick++;
			if(hpBarTick == 1){
				// Set Name here to really display percentage (starting with +1)
				entity.setCustomName(getMyName() + ChatColor.RESET + " <" + hpb.getDisplay(entity) + ChatColor.RESET + ">" );
			}
			
			int timeoutHpBar = 100;
			// After 100 ticks without damage, the name reverts, and -1 stops further counting.
			if(hpBarTick >= timeoutHpBar){
				hpBarTick = -1;
				entity.setCustomName(getMyName());
			}
		}
		
		return true;
	}
	
	// Getter
	public Entity getEntity() {
		return entity;
	}
	public String getMyName() {
		return myName;
	}

	// Setter
	public void setMyName(String myName) {			
		this.myName = myName;
	}	
	
	// Wraps an existing entity as a MegaCreep
	MegaCreepInstance(LivingEntity e){
		
		entity = e;
		
		// For item-carrying types, pickup is disabled and default gear cleared, so only setup
		// equipment is worn.
		if(Main.carrysItems(e.getType()) ){
			entity.setCanPickupItems(false);
			entity.getEquipment().clear();
		}
		// This lets the server despawn the mob when no player is near.
		entity.setRemoveWhenFarAway(true);
	}
	
	// Creates a MegaCreep and actually spawns it
	MegaCreepInstance(Location l, EntityType e){
		
		// Actually creates the creep
		Entity ent = l.getWorld().spawnEntity(l, e);
		// Check if the spawned entity is really a LivingEntity
		if(!(ent instanceof LivingEntity)) return;
		// If the spawn returned early above, entity stays null, which tick and getType allow for.
		entity = (LivingEntity) ent;
		
		if(Main.carrysItems(e) ){
			entity.setCanPickupItems(false);
			entity.getEquipment().clear();
		}
		entity.setRemoveWhenFarAway(true);
	}
	
	// Loads data from a static setup
	@SuppressWarnings("deprecation")
	void loadFromSetup(MegaCreepSetup mcs, Set<String> mounts){
		
		mySetup = mcs;
		
		// Only types that Main.carrysItems accepts receive gear, each slot with a drop chance of
		// 0.
		if(Main.carrysItems(mcs.getEntityType()) ){
			setEquipment(mcs.getWeapon(), "weapon");
			setEquipment(mcs.getHelmet(), "helmet");
			setEquipment(mcs.getChestplate(), "chestplate");
			setEquipment(mcs.getLeggings(), "leggings");
			setEquipment(mcs.getBoots(), "boots");
		}
		
		Iterator<ItemContainer> it = mcs.getBounty().iterator();
		while(it.hasNext()){			
			ItemContainer entry = it.next();		
			addBounty(entry.item(), entry.chance());
		}
		
		Iterator<PotionEffect> i = mcs.getEffects().iterator();
		while(i.hasNext()){
			addEffect(i.next());
		}
		
		// Subtypes are applied only when the setup lists some.
		if(mcs.getSubType().size() > 0)
			setSpecialType(mcs.getSubType());	
		// Current health is set first, then max health (which also sets current health)
		double newhp = mcs.getMaxHitpoints();
		// setHitpoints clamps to the current max, so a newhp of 40 with a max of 20 first sets 20;
		// setMaxHitpoints then raises both to 40. Non-positive values change neither.
		setHitpoints(newhp);
		setMaxHitpoints(newhp);
		xpfactor = mcs.getXpfactor();
		
		
		// Each ability lands in the first list whose interface it implements, checked in the order
		// attack, timed, death, damage; an ability matching several is added once, and one
		// matching none is dropped.
		Iterator<AnyAbility> abilityIt = mcs.getAbilityList().iterator();
		while(abilityIt.hasNext()){
			AnyAbility a = abilityIt.next();
			if(a instanceof ConAttack){
				attackspecials.add( (ConAttack) a);
			}
			else if(a instanceof ConTimed){
				timedspecials.add( (ConTimed) a);
			}
			else if(a instanceof ConDeath){
				ondeathspecials.add( (ConDeath) a);
			}
			else if(a instanceof ConDamage){
				ondamagespecials.add( (ConDamage) a);
			}
		}
		setDamagemod(mcs.getDamagemod());
		
		// Set resistances
		if(mcs.getResistance() != null){
			Iterator<Entry<DamageCause, Double>> resistanceIt = mcs.getResistance().entrySet().iterator();
			while(resistanceIt.hasNext()){
				Entry<DamageCause, Double> next = resistanceIt.next();
				setResistance(next.getKey(), next.getValue());
			}
		}
		
		// Use mounts
		String mount = mcs.getMount();
		if(mount != null){
			
			// mounts holds mount names already used in this chain: if setup A mounts B and B
			// mounts A, the result is A riding B riding A, then it stops because B is already in
			// the set.
			if(!mounts.contains(mount)){

				boolean b = false;
				mounts.add(mount);
				// A vanilla entity type name is tried first; such a mount is spawned plainly and
				// not registered.
				EntityType e = EntityType.fromName(mount);
				if(e != null){
					b = entity.getLocation().getWorld().spawnEntity(entity.getLocation(), e).setPassenger(entity);
				}
				else{
					// Otherwise the name is treated as a setup; the mount is loaded and registered
					// only if the passenger was attached.
					MegaCreepSetup mcsmount = Main.getSetup(mount);
					if(mcsmount != null){
						MegaCreepInstance mcimount = new MegaCreepInstance(entity.getLocation(), mcsmount.getEntityType());						
						b = mcimount.getEntity().setPassenger(entity);								
						if(b){
							mcimount.loadFromSetup(mcsmount, mounts);
							Main.addMob(mcimount);
						}
					}
				}
				if(!b) System.out.println("MegaCreeps: Could not set mount \"" + mount + "\" for setup " + mcs.getName());
			}
		}
		
		// Name + HPBar + ShowName
		String world = entity.getWorld().getName();		
		boolean show = false;		
		// Active worlds use the per-world set; other worlds use the global flag.
		if(Main.isActive(world))
			show = Main.showCustomNames.contains(world);
		else 
			show = Main.showAnyCustomNames;
		
		setMyName(mcs.getName());
		// A null bar for this world disables the HP bar in handleDamage and tick.
		hpb = Main.HPBars.get(world);
		if(show){
			entity.setCustomName(myName);
			entity.setCustomNameVisible(true);
		}
		
		// Create Metadata
		if(!entity.hasMetadata("megacreeps")){
			FixedMetadataValue fmv = new FixedMetadataValue(Main.main, mcs.getSetupName());			
			entity.setMetadata("megacreeps", fmv);
		}	
	}
	
	public EntityType getType(){
		return entity == null ? null : entity.getType();
	}

	public boolean setMaxHitpoints(double hp){
		if(hp > 0){
			entity.setMaxHealth(hp);
			entity.setHealth(hp);
			return true;
		}
		return false;
	}
	
	public boolean setHitpoints(double d){
		if(d > 0){
			// Values above the current max are clamped to it.
			if(d > entity.getMaxHealth()) d = entity.getMaxHealth();
			entity.setHealth(d);
			return true;
		}
		return false;
	}
	
	public double getMaxHitpoints(){
		return entity.getMaxHealth();
	}
	
	public double getHitpoints(){
		return entity.getHealth();
	}
	
	public void setLocation(Location l){
		entity.teleport(l, null);
	}
	
	public boolean addEffect(PotionEffect p){
		entity.addPotionEffect(p);
		return true;
	}
	
	public Collection<PotionEffect> getEffects(PotionEffectType p){
		return entity.getActivePotionEffects();
	}
	
	@SuppressWarnings("deprecation")
	public boolean setSpecialType(List<Integer> types){
		Iterator<Integer> it = types.iterator();
		
		while(it.hasNext()){
			int type = it.next();
			// List entries apply in order, and later ones override earlier ones: a zombie with [1,
			// 0] ends as a non-villager adult. Values with no case are ignored.
			switch(entity.getType()){
			case CREEPER:
				if(type == 1) ((Creeper)entity).setPowered(true);
				break;
				
			case SKELETON:
				if(type == 0) ((Skeleton)entity).setSkeletonType(SkeletonType.NORMAL);
				if(type == 1) ((Skeleton)entity).setSkeletonType(SkeletonType.WITHER);
				break;
				
			case ZOMBIE:
				if(type == 0){
					((Zombie)entity).setVillager(false);
					((Zombie)entity).setBaby(false);
				}
				if(type == 1) ((Zombie)entity).setVillager(true);
				if(type == 2) ((Zombie)entity).setBaby(true);
				break;
				
			case SLIME:
				// Size 1 or greater
				if(type > 0) ((Slime)entity).setSize(type);
				break;
				
			case PIG_ZOMBIE:
				if(type == 0) ((PigZombie)entity).setBaby(false);
				if(type == 1) ((PigZombie)entity).setBaby(true);
				break;
				
			case MAGMA_CUBE:
				// Size 1 or greater
				if(type > 0) ((Slime)entity).setSize(type);
				break;
				
			default:
				// For other Ageable types, 0 makes the mob an adult and 1 a baby.
				if(entity instanceof Ageable ){
					if(type == 0) ((Ageable)entity).setAdult();
					if(type == 1) ((Ageable)entity).setBaby();	
				}
			}
		}
		
		// The result is true whatever the types were.
		return true;
	}

	// Bounty stuff
	public LinkedList<ItemContainer> getBounty(){
		return bounty;
	}
	public void addBounty(ItemStack is, float dropchance){
		bounty.add(new ItemContainer(is, dropchance));
	}
	public void setBounty(LinkedList<ItemContainer> l){
		bounty = l;
	};		
		
	public void setEquipment(ItemStack is, String type){
		EntityEquipment ee = entity.getEquipment();
		
		// Slot names not listed below match no case and change nothing.
		switch(type){
		case "weapon":
			ee.setItemInHand(is);
			// A drop chance of 0 keeps setup gear from dropping, so loot comes only from the
			// bounty.
			ee.setItemInHandDropChance(0);
			break;
		case "helmet":
			ee.setHelmet(is);
			ee.setHelmetDropChance(0);
			break;
		case "chestplate":
			ee.setChestplate(is);
			ee.setChestplateDropChance(0);
			break;
		case "leggings":
			ee.setLeggings(is);
			ee.setLeggingsDropChance(0);
			break;
		case "boots":
			ee.setBoots(is);
			ee.setBootsDropChance(0);
			break;
		}
	}
	
	public boolean carrysEquipment(){
		return Main.carrysItems(entity.getType());
	}
	
	public EntityEquipment getItems(){
		return entity.getEquipment();
	}

	public int getDamagemod() {
		return damagemod;
	}

	public void setDamagemod(int damagemod) {
		this.damagemod = damagemod;
	}	
	
	public double getResistance(DamageCause c){
		if(resistance == null) return 1.0;
		synchronized(resistance){
			// Causes without an entry use 1.0, leaving damage unchanged.
			if(!resistance.containsKey(c)) return 1.0;
			return resistance.get(c);			
		}
	}
	public void setResistance(DamageCause c, double value){
		if(resistance == null) resistance = new HashMap<DamageCause, Double>();
		synchronized(resistance){
			resistance.put(c, value);
		}
	}

	public MegaCreepSetup getMySetup() {
		return mySetup;
	}

	public int getCustomValue() {
		return customValue;
	}

	public void setCustomValue(int customValue) {
		this.customValue = customValue;
	}
	
}
