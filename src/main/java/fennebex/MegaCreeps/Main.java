package fennebex.MegaCreeps;

import fennebex.MegaCreeps.HPBars.HPBar;
import fennebex.MegaCreeps.HPBars.NumberRedHeart;
import fennebex.MegaCreeps.HPBars.NumberSlashMaxRedHeart;
import fennebex.MegaCreeps.HPBars.TenHeartsColoured;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: reads config.yml and the setups, registers the EventManager and ticks the creeps.
 */
public class Main extends JavaPlugin {
	public static Main main;
	
	public static boolean showAnyCustomNames;
	// Names of the active worlds whose flag of that name is true
	public static Set<String> showCustomNames;
	public static Set<String> clearStandardDrops;
	public static Set<String> removeNonReplaceableMobs;
	public static HashMap<String, HPBar> HPBars;
	
	private static HashMap<Entity, MegaCreepInstance> mobs;
	private static HashMap<String, MegaCreepSetup> setups;
	private static HashMap<String, ConfigurationSection> worlds;
	private static HashMap<String, LevelChancer> levelChancers;
	private static Random random = new Random();
	
	private EventManager eventManager;
	
	@Override
	public void onEnable() {
		main = this;
		mobs = new HashMap<Entity, MegaCreepInstance>();
		setups = new HashMap<String, MegaCreepSetup>();
		worlds = new HashMap<String, ConfigurationSection>();
		levelChancers = new HashMap<String, LevelChancer>();
		showCustomNames = new HashSet<String>();
		clearStandardDrops = new HashSet<String>();
		removeNonReplaceableMobs = new HashSet<String>();
		HPBars = new HashMap<String, HPBar>();
		
		saveDefaultConfig();
		showAnyCustomNames = getConfig().getBoolean("general.showAnyCustomNames");
		
		// Built-in setups come from the jar, additional ones from <name>.yml in the data folder
		loadSetups(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("types.yml"), StandardCharsets.UTF_8)));
		for (String type : getConfig().getStringList("general.additionalTypes")) {
			File f = new File(getDataFolder(), type + ".yml");
			if (!f.exists()) saveResource(type + ".yml", false);
			loadSetups(YamlConfiguration.loadConfiguration(f));
		}
		
		for (String world : getConfig().getStringList("general.activeworlds")) {
			ConfigurationSection w = getConfig().getConfigurationSection("worlds." + world);
			worlds.put(world, w);
			if (w.getBoolean("showCustomNames")) showCustomNames.add(world);
			if (w.getBoolean("clearStandardDrops")) clearStandardDrops.add(world);
			if (w.getBoolean("removeNonreplaceableMobs")) removeNonReplaceableMobs.add(world);
			switch (w.getString("hpDisplayType", "none")) {
			case "NumberRedHeart":
				HPBars.put(world, new NumberRedHeart());
				break;
			case "NumberSlashMaxRedHeart":
				HPBars.put(world, new NumberSlashMaxRedHeart());
				break;
			case "TenHeartsColoured":
				HPBars.put(world, new TenHeartsColoured());
				break;
			}
			// chance.levelN is the weight of level N
			LevelChancer lc = new LevelChancer();
			ConfigurationSection chance = w.getConfigurationSection("chance");
			for (String key : chance.getKeys(false)) {
				lc.addLevel(Integer.parseInt(key.substring("level".length())), chance.getInt(key));
			}
			levelChancers.put(world, lc);
		}
		
		eventManager = new EventManager();
		getServer().getPluginManager().registerEvents(eventManager, this);
		
		// Every tick: tick each creep, and drop those whose entity is dead or unloaded
		getServer().getScheduler().runTaskTimer(this, new Runnable() {
			@Override
			public void run() {
				for (MegaCreepInstance mci : new ArrayList<MegaCreepInstance>(mobs.values())) {
					if (!mci.tick()) mobs.remove(mci.getEntity());
				}
			}
		}, 1, 1);
	}
	
	private static void loadSetups(ConfigurationSection types) {
		for (String name : types.getKeys(false)) {
			setups.put(name, new MegaCreepSetup(name, types.getConfigurationSection(name)));
		}
	}
	
	/**
	 * Other plug-ins register their MegaCreepsInterface handlers here.
	 */
	public EventManager getEventManager() {
		return eventManager;
	}
	
	// Registry of live creeps
	public static boolean contains(Entity e) {
		return mobs.containsKey(e);
	}
	public static MegaCreepInstance getMegaCreepInstance(Entity e) {
		return mobs.get(e);
	}
	public static void addMob(Entity e, MegaCreepInstance mci) {
		mobs.put(e, mci);
	}
	public static void addMob(MegaCreepInstance mci) {
		mobs.put(mci.getEntity(), mci);
	}
	public static void removeMob(Entity e) {
		mobs.remove(e);
	}
	
	public static MegaCreepSetup getSetup(String setupName) {
		return setups.get(setupName);
	}
	
	/**
	 * The setup named in the metadata of a creep that is not registered, such as one whose chunk
	 * was unloaded; null for any other entity.
	 */
	public static MegaCreepSetup getInactiveSetup(Entity e) {
		if (contains(e) || !e.hasMetadata("megacreeps")) return null;
		return getSetup(e.getMetadata("megacreeps").get(0).asString());
	}
	
	public static boolean isActive(String world) {
		return worlds.containsKey(world);
	}
	
	public static boolean isValidReason(String world, SpawnReason reason) {
		ConfigurationSection w = worlds.get(world);
		switch (reason) {
		case NATURAL:
			return w.getBoolean("replaceNormalMobs");
		case CUSTOM:
			return w.getBoolean("replacePluginMobs");
		case SPAWNER:
			return w.getBoolean("replaceSpawnerMobs");
		case REINFORCEMENTS:
			return w.getBoolean("replaceReinforcementMobs");
		default:
			return false;
		}
	}
	
	public static int getRandomLevel(String world) {
		return levelChancers.get(world).getRandomLevel();
	}
	
	/**
	 * A random setup among the world's usedTypes with this entity type and level; null when there
	 * is none.
	 */
	public static MegaCreepSetup getRandomCreepByLevel(String world, EntityType type, int level) {
		List<MegaCreepSetup> l = new ArrayList<MegaCreepSetup>();
		for (String name : worlds.get(world).getStringList("usedTypes")) {
			MegaCreepSetup mcs = setups.get(name);
			if (mcs != null && mcs.getEntityType() == type && mcs.getLevel() == level) l.add(mcs);
		}
		return l.isEmpty() ? null : l.get(random.nextInt(l.size()));
	}
	
	// Mobs that wear and hold gear
	public static boolean carrysItems(EntityType type) {
		return type == EntityType.ZOMBIE || type == EntityType.SKELETON || type == EntityType.PIG_ZOMBIE;
	}
}
