/*
 * Builds a creep setup once, from a configuration section. Gear names become single-item stacks.
 * Bounty and effect strings are split on colons and parsed. Ability strings go through
 * AbilityHandler.deserialize, and entries for which it returns null are dropped. Resistance keys
 * become damage causes. The getters then hand back the stored values, lists included, so every
 * caller of a setup shares the same objects.
 */
package fennebex.MegaCreeps;

import fennebex.MegaCreeps.abilities.AnyAbility;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * One named setup, read from a YAML section whose keys are named after the getters. Bounty entries
 * are "MATERIAL:amount:chance", effects "EFFECT:duration:amplifier", abilities the strings that
 * AbilityHandler reads.
 */
public class MegaCreepSetup {
	/**
	 * setupName is the key the setup is stored and looked up under. name is read separately from
	 * the section's name entry.
	 */
	private String setupName;
	private String name;
	private EntityType entityType;
	/**
	 * Each gear slot stays null when its key is absent.
	 */
	private ItemStack weapon, helmet, chestplate, leggings, boots;
	private List<ItemContainer> bounty = new LinkedList<ItemContainer>();
	private LinkedList<PotionEffect> effects = new LinkedList<PotionEffect>();
	private List<Integer> subType;
	/**
	 * Defaults when the key is absent: 0 for maxHitpoints, and 1 for xpfactor.
	 */
	private double maxHitpoints;
	private double xpfactor;
	private List<AnyAbility> abilityList = new LinkedList<AnyAbility>();
	private int damagemod;
	/**
	 * Stays null unless the section has a resistance subsection, so callers must check for null
	 * before looking up a cause.
	 */
	private HashMap<DamageCause, Double> resistance;
	private String mount;
	private int level;
	
	public MegaCreepSetup(String setupName, ConfigurationSection s) {
		this.setupName = setupName;
		name = s.getString("name");
		// EntityType.fromName gives null for a name it does not know.
		entityType = EntityType.fromName(s.getString("entityType"));
		weapon = item(s.getString("weapon"));
		helmet = item(s.getString("helmet"));
		chestplate = item(s.getString("chestplate"));
		leggings = item(s.getString("leggings"));
		boots = item(s.getString("boots"));
		for (String b : s.getStringList("bounty")) {
			String[] p = b.split(":");
			// For "DIAMOND:2:50", p[0] is the material, p[1] the stack size 2 and p[2] the chance
			// 50.0. An entry with fewer than three parts throws ArrayIndexOutOfBoundsException,
			// and a non-numeric part throws NumberFormatException; either one aborts the whole
			// setup.
			bounty.add(new ItemContainer(new ItemStack(Material.getMaterial(p[0]), Integer.parseInt(p[1])), Float.parseFloat(p[2])));
		}
		for (String e : s.getStringList("effects")) {
			String[] p = e.split(":");
			// For "SPEED:100:1" this gives a speed effect of 100 ticks at amplifier 1. The parts
			// are split and indexed the same way as bounty entries.
			effects.add(new PotionEffect(PotionEffectType.getByName(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])));
		}
		// getIntegerList yields an empty list, not null, when the key is missing.
		subType = s.getIntegerList("subType");
		maxHitpoints = s.getDouble("maxHitpoints", 0);
		xpfactor = s.getDouble("xpfactor", 1);
		for (String a : s.getStringList("abilityList")) {
			AnyAbility aa = AbilityHandler.deserialize(a);
			// Unparseable ability strings are skipped silently, so a typo removes only that one
			// ability.
			if (aa != null) abilityList.add(aa);
		}
		damagemod = s.getInt("damagemod");
		ConfigurationSection r = s.getConfigurationSection("resistance");
		if (r != null) {
			resistance = new HashMap<DamageCause, Double>();
			for (String cause : r.getKeys(false)) {
				// The keys must be exact DamageCause names such as FALL, or valueOf throws
				// IllegalArgumentException. A key whose value can't be read as a number gets the
				// default 1.
				resistance.put(DamageCause.valueOf(cause), r.getDouble(cause, 1));
			}
		}
		mount = s.getString("mount");
		level = s.getInt("level");
	}
	
	/**
	 * A missing key leaves the slot empty (null) rather than failing.
	 */
	private static ItemStack item(String material) {
		return material == null ? null : new ItemStack(Material.getMaterial(material), 1);
	}
	
	public String getSetupName() {
		return setupName;
	}
	public String getName() {
		return name;
	}
	public EntityType getEntityType() {
		return entityType;
	}
	public ItemStack getWeapon() {
		return weapon;
	}
	public ItemStack getHelmet() {
		return helmet;
	}
	public ItemStack getChestplate() {
		return chestplate;
	}
	public ItemStack getLeggings() {
		return leggings;
	}
	public ItemStack getBoots() {
		return boots;
	}
	/**
	 * Returns the live list, so any change made through it is seen by every creep using this
	 * setup.
	 */
	public List<ItemContainer> getBounty() {
		return bounty;
	}
	public LinkedList<PotionEffect> getEffects() {
		return effects;
	}
	public List<Integer> getSubType() {
		return subType;
	}
	public double getMaxHitpoints() {
		return maxHitpoints;
	}
	public double getXpfactor() {
		return xpfactor;
	}
	public List<AnyAbility> getAbilityList() {
		return abilityList;
	}
	public int getDamagemod() {
		return damagemod;
	}
	/**
	 * May be null; see the field.
	 */
	public HashMap<DamageCause, Double> getResistance() {
		return resistance;
	}
	public String getMount() {
		return mount;
	}
	public int getLevel() {
		return level;
	}
}
