package fennebex.MegaCreeps;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Enables the plug-in from its plugin.yml on the stand-in server, with a test config whose world
 * "w" turns every natural spawn into a level 1 creep.
 */
abstract class ServerTest {
	static final String CONFIG = """
			general: {activeworlds: [w], additionalTypes: [t]}
			worlds:
			  w: {replaceNormalMobs: true, replaceSpawnerMobs: true, clearStandardDrops: true, showCustomNames: true, removeNonreplaceableMobs: true,
			      hpDisplayType: NumberSlashMaxRedHeart, chance: {level1: 100}, usedTypes: [zed, skel, big, pz]}
			""";
	static final String TYPES = """
			zed: {entityType: ZOMBIE, name: Zed, level: 1, maxHitpoints: 40, xpfactor: 2, weapon: IRON_SWORD, subType: [2],
			  bounty: ['DIAMOND:2:100', 'GOLD_INGOT:1:0'], effects: ['SPEED:100:1'], resistance: {FALL: 0.5},
			  abilityList: ['onDamage:copy:heal:1', 'onDeath:lightning', 'onTimed:20:playerinrange:8:incinerate:60']}
			skel: {entityType: SKELETON, name: Skel, level: 1, damagemod: 3, mount: SPIDER, abilityList: ['onAttack:applyBuff:POISON:60:0']}
			big: {entityType: ZOMBIE, name: Big, level: 2}
			pz: {entityType: PIG_ZOMBIE, level: 1, mount: pz2}
			pz2: {entityType: PIG_ZOMBIE, level: 1, mount: pz}
			""";
	@TempDir
	File dir;
	Console console;
	Main main;

	@BeforeEach
	void enable() throws Exception {
		Files.writeString(new File(dir, "config.yml").toPath(), CONFIG);
		Files.writeString(new File(dir, "t.yml").toPath(), TYPES);
		console = new Console();
		main = (Main) console.enable(getClass().getClassLoader(), dir);
	}

	/** Runs a console command; each %d is the id of the next entity given. */
	String run(String command, Entity... entities) {
		return console.execute(String.format(command, Arrays.stream(entities).map(Entity::getEntityId).toArray()));
	}

	/** The entity that a spawn command printed. */
	LivingEntity spawn(String args) {
		return (LivingEntity) console.entity(run("spawn " + args).split(" ")[0]);
	}

	static String setup(Entity e) {
		return e.hasMetadata("megacreeps") ? e.getMetadata("megacreeps").get(0).asString() : null;
	}
}
