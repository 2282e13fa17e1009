// Stand-in for a Bukkit server: loads the plug-in from plugins/ and runs commands typed at its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.ProjectileSource;

public class Console {
	static final String USAGE = "usage: spawn WORLD TYPE X Y Z [REASON|GAMEMODE] | hit ATTACKER TARGET DAMAGE"
			+ " | shoot SHOOTER|dispenser TARGET DAMAGE | damage TARGET CAUSE DAMAGE | tick [N] | unload WORLD | load WORLD | list";
	public final Server server = new Server();

	public static void main(String[] args) throws Exception {
		Console console = new Console();
		for (File jar : new File("plugins").listFiles((d, n) -> n.endsWith(".jar"))) {
			console.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader()), null);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) System.out.println(console.execute(line));
		}
	}

	/**
	 * Loads the class that the loader's plugin.yml names as main, hands it this server and its data
	 * folder (plugins/NAME when none is given) and enables it.
	 */
	public JavaPlugin enable(ClassLoader loader, File dataFolder) throws ReflectiveOperationException {
		YamlConfiguration desc = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(desc.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, dataFolder != null ? dataFolder : new File("plugins", desc.getString("name")));
		plugin.onEnable();
		System.out.println("Enabled " + desc.getString("name") + " " + desc.getString("version"));
		return plugin;
	}

	/** Runs one command line and gives what it did; a malformed command gives the usage line. */
	public String execute(String line) {
		String[] a = line.trim().split("\\s+");
		String out;
		try {
			out = switch (a[0]) {
			case "spawn" -> spawn(a);
			case "hit" -> damage(new EntityDamageByEntityEvent(entity(a[1]), entity(a[2]), DamageCause.ENTITY_ATTACK,
					Double.parseDouble(a[3])));
			case "shoot" -> {
				Projectile arrow = new Projectile();
				// a dispenser is a block, not an entity
				arrow.setShooter(a[1].equals("dispenser") ? new ProjectileSource() {} : (ProjectileSource) entity(a[1]));
				yield damage(new EntityDamageByEntityEvent(arrow, entity(a[2]), DamageCause.PROJECTILE, Double.parseDouble(a[3])));
			}
			case "damage" -> damage(new EntityDamageEvent(entity(a[1]), DamageCause.valueOf(a[2]), Double.parseDouble(a[3])));
			case "tick" -> {
				int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
				for (int i = 0; i < n; i++) server.getScheduler().tick();
				yield n + " ticks";
			}
			case "unload", "load" -> {
				World w = server.getWorld(a[1]);
				Entity[] es = w.getEntities().toArray(new Entity[0]);
				for (Entity e : es) e.setValid(a[0].equals("load"));
				// Loading fires one ChunkLoadEvent whose chunk holds every entity of the world.
				// Bukkit instead fires one event for each chunk as it loads, with only that
				// chunk's entities.
				if (a[0].equals("load")) server.getPluginManager().callEvent(new ChunkLoadEvent(new Chunk(es)));
				yield a[0] + "ed " + es.length + " entities of " + w.getName();
			}
			case "list" -> {
				List<String> l = new ArrayList<>();
				for (World w : server.getWorlds()) w.getEntities().forEach(e -> l.add(e.toString()));
				yield String.join("\n", l);
			}
			default -> throw new IllegalArgumentException(a[0]);
			};
		} catch (RuntimeException e) {
			return USAGE;
		}
		for (World w : server.getWorlds()) {
			for (Location l : w.strikes) out += "\nlightning strikes " + w.getName() + " at " + l;
			w.strikes.clear();
		}
		return out;
	}

	private String spawn(String[] a) {
		World w = server.getWorld(a[1]);
		EntityType type = EntityType.valueOf(a[2]);
		Location l = new Location(w, Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]));
		if (type == EntityType.PLAYER) {
			// players join; they fire no spawn event
			Player p = new Player();
			if (a.length > 6) p.setGameMode(GameMode.valueOf(a[6]));
			p.place(l, type);
			return p.toString();
		}
		Entity e = w.spawn(l, type, a.length > 6 ? SpawnReason.valueOf(a[6]) : SpawnReason.NATURAL);
		return e.isValid() ? e.toString() : "spawn of " + type + " cancelled";
	}

	/** The target takes the final damage of an event that is not cancelled, and dies at 0 health. */
	private String damage(EntityDamageEvent event) {
		LivingEntity target = (LivingEntity) event.getEntity();
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return "damage cancelled";
		target.setLastDamageCause(event);
		// Health drops by the event's final damage and stops at 0. Armour, invulnerability ticks
		// and death animations that Bukkit applies do not happen here.
		target.setHealth(Math.max(0, target.getHealth() - event.getFinalDamage()));
		String out = target.getEntityId() + " took " + event.getFinalDamage() + ", health " + target.getHealth() + "/"
				+ target.getMaxHealth();
		if (target.getHealth() > 0) return out;
		Entity killer = event instanceof EntityDamageByEntityEvent d ? d.getDamager() : null;
		if (killer instanceof Projectile p) killer = p.getShooter() instanceof Entity s ? s : null;
		if (killer instanceof Player p) target.setKiller(p);
		// Every death here drops one bone and 5 experience, whatever the entity type; in Bukkit,
		// the drops and experience come from the entity that died. Listeners may still change
		// them, since the list is read again after the event is called.
		List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.BONE, 1)));
		EntityDeathEvent death = new EntityDeathEvent(target, drops, 5);
		server.getPluginManager().callEvent(death);
		target.remove();
		return out + "\n" + target.getEntityId() + " died: drops " + drops + ", exp " + death.getDroppedExp();
	}

	/** A valid entity of any world by its id. */
	public Entity entity(String id) {
		int n = Integer.parseInt(id);
		for (World w : server.getWorlds()) {
			for (Entity e : w.getEntities()) {
				if (e.isValid() && e.getEntityId() == n) return e;
			}
		}
		throw new IllegalArgumentException("no entity " + id);
	}
}
