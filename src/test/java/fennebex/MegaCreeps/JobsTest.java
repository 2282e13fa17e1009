/*
 * Drives the whole plug-in through simulated server events: enabling with the shipped config,
 * spawning, damage and attacks, deaths, scheduler ticks, chunk unloads and reloads, mounts, and
 * API handlers. Each test reads its effects back from entity state, the creep registry and the
 * console output.
 */
package fennebex.MegaCreeps;

import static org.junit.jupiter.api.Assertions.*;

import fennebex.MegaCreeps.API.MegaCreepsInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class JobsTest extends ServerTest {

	@Test
	void enableWithTheDefaultConfigMakesCreepsOfEachLevelInItsWorldOnly(@TempDir File data) throws Exception {
		Console c = new Console();
		c.enable(getClass().getClassLoader(), data);
		assertTrue(new File(data, "config.yml").exists());
		assertEquals(Material.IRON_HELMET, Main.getSetup("armoredskeleton").getHelmet().getType());
		assertTrue(new File(data, "armoredskeleton.yml").exists());
		Set<Integer> levels = new HashSet<>();
		for (int i = 0; i < 100; i++) {
			c.execute("spawn world ZOMBIE 0 64 0");
			c.execute("spawn other ZOMBIE 0 64 0");
		}
		// getSetup(setup(e)) would throw for any zombie in "world" that did not become a creep, so
		// all 100 must have been converted.
		for (Entity e : c.server.getWorld("world").getEntities()) levels.add(Main.getSetup(setup(e)).getLevel());
		// Across 100 spawns, all three levels must appear and no others.
		assertEquals(Set.of(1, 2, 3), levels);
		// "other" is not an active world, so no entity there carries the creep metadata.
		assertTrue(c.server.getWorld("other").getEntities().stream().noneMatch(e -> e.hasMetadata("megacreeps")));
	}

	@Test
	void spawnInTheActiveWorldMakesACreepOfItsSetup() {
		LivingEntity z = spawn("w ZOMBIE 0 64 0");
		assertEquals("zed", setup(z));
		assertEquals("Zed", z.getCustomName());
		assertEquals(40, z.getHealth());
		assertEquals(40, z.getMaxHealth());
		assertEquals(Material.IRON_SWORD, z.getEquipment().getItemInHand().getType());
		assertEquals(PotionEffectType.SPEED, z.getActivePotionEffects().iterator().next().getType());
		assertTrue(z.toString().contains("baby=true"));
		assertNull(setup(spawn("x ZOMBIE 0 64 0")));
		assertNull(setup(spawn("w ZOMBIE 0 64 0 CUSTOM")));
		// Plugin (CUSTOM) spawns are left plain in w, while spawner spawns are converted.
		assertEquals("zed", setup(spawn("w ZOMBIE 0 64 0 SPAWNER")));
		assertTrue(run("spawn w CREEPER 0 64 0").contains("cancelled"));
	}

	@Test
	void damageTakenIsResistedTriggersOnDamageAndShowsTheHpBarFor100Ticks() {
		LivingEntity z = spawn("w ZOMBIE 0 64 0");
		z.setHealth(30);
		run("damage %d FALL 10", z);
		assertEquals(26, z.getHealth()); // healed by 1, then half of 10
		run("tick");
		// The bar shows in the name only from the next tick on.
		assertTrue(z.getCustomName().startsWith("Zed") && z.getCustomName().contains("26/40"));
		run("tick 98");
		assertTrue(z.getCustomName().contains("26/40"));
		run("tick");
		// The value was still shown after 99 ticks and is gone on the 100th, when the plain name
		// returns.
		assertEquals("Zed", z.getCustomName());
		LivingEntity y = spawn("w ZOMBIE 0 64 0");
		y.setHealth(30);
		run("shoot dispenser %d 4", y);
		// Unlike the fall damage above, the arrow's 4 is not reduced.
		assertEquals(27, y.getHealth()); // healed by 1, then 4
	}

	@Test
	void attackDealtAddsDamagemodOnMeleeAndArrowAndRunsOnAttack() {
		LivingEntity s = spawn("w SKELETON 0 64 0");
		LivingEntity p = spawn("w PLAYER 2 64 0");
		run("hit %d %d 2", s, p);
		// 20 minus 5 means the hit's 2 grew to 5, so 3 is added per attack; the arrow below takes
		// the same 5.
		assertEquals(15, p.getHealth());
		run("shoot %d %d 2", s, p);
		assertEquals(10, p.getHealth());
		run("tick");
		// The onAttack effect is present only after a tick has run.
		assertEquals(PotionEffectType.POISON, p.getActivePotionEffects().iterator().next().getType());
	}

	@Test
	void deathDropsBountyByCauseScalesXpRunsOnDeathAndUnregisters() {
		LivingEntity z = spawn("w ZOMBIE 0 64 0");
		LivingEntity p = spawn("w PLAYER 2 64 0");
		String out = run("hit %d %d 100", p, z);
		// A player kill drops the bounty and calls the onDeath lightning onto the killer's
		// position.
		assertTrue(out.contains("drops [2 DIAMOND], exp 10"), out);
		assertTrue(out.contains("lightning strikes w at (2.0,64.0,0.0)"), out);
		assertFalse(Main.contains(z));
		// Death by lava gives the same 10 xp but no bounty.
		assertTrue(run("damage %d LAVA 100", spawn("w ZOMBIE 0 64 0")).contains("drops [], exp 10"));
	}

	@Test
	void timedAbilitiesRunThroughTheTickTask() {
		spawn("w ZOMBIE 0 64 0");
		LivingEntity p = spawn("w PLAYER 2 64 0");
		run("tick 18");
		assertEquals(0, p.getFireTicks());
		run("tick 2");
		// Nothing burns after 18 ticks; by tick 20 the timed ability has set 60 fire ticks.
		assertEquals(60, p.getFireTicks());
	}

	@Test
	void chunkLoadRebuildsUnloadedCreepsAndRemovesPlainMonstersOnlyWhereListed() {
		LivingEntity z = spawn("w ZOMBIE 0 64 0");
		LivingEntity plain = spawn("w ZOMBIE 0 64 0 CUSTOM");
		LivingEntity kept = spawn("x ZOMBIE 0 64 0");
		z.setHealth(5);
		run("unload w");
		run("unload x");
		run("tick");
		// An unloaded entity leaves the registry on the next tick.
		assertFalse(Main.contains(z));
		run("load w");
		run("load x");
		assertTrue(Main.contains(z));
		// Reloading rebuilds the creep at full 40 health, not the 5 it had.
		assertEquals(40, z.getHealth());
		assertFalse(plain.isValid());
		// Only world w removes plain monsters on load; the zombie in x survives.
		assertTrue(kept.isValid());
	}

	@Test
	void mountsByTypeAndBySetupStopWhenTheChainComesBack() {
		LivingEntity s = spawn("w SKELETON 0 64 0");
		assertTrue(console.server.getWorld("w").getEntities().stream()
				.anyMatch(e -> e.getType() == EntityType.SPIDER && e.getPassenger() == s));
		spawn("w PIG_ZOMBIE 0 64 0");
		// The pig zombie setup mounts further pig zombies, and the chain ends with three
		// registered ones.
		assertEquals(3, console.server.getWorld("w").getEntities().stream()
				.filter(e -> e.getType() == EntityType.PIG_ZOMBIE && Main.contains(e)).count());
	}

	@Test
	void apiHandlersChangeLevelAndSetupAndSeeSpawnAndDeath() {
		List<String> seen = new ArrayList<>();
		MegaCreepsInterface handler = new MegaCreepsInterface() {
			public void handleDeathEvent(MegaCreepInstance mci, EntityDeathEvent event) {
				seen.add("death " + mci.getMySetup().getSetupName());
			}
			public int modSetupLevel(CreatureSpawnEvent event, int level) {
				return level + 1;
			}
			public MegaCreepSetup modSetup(CreatureSpawnEvent event, MegaCreepSetup mcs) {
				seen.add("setup " + mcs.getSetupName());
				return Main.getSetup("zed");
			}
			public void handleSpawnEvent(MegaCreepInstance mci) {
				seen.add("spawn " + Main.getMegaCreepInstance(mci.getEntity()).getMyName());
			}
		};
		for (int type = 1; type <= 4; type++) main.getEventManager().registerEvent(handler, type, "w");
		// Only types 1 to 4 are accepted; 5 returns false.
		assertFalse(main.getEventManager().registerEvent(handler, 5, "w"));
		run("damage %d LAVA 100", spawn("w ZOMBIE 0 64 0"));
		// The +1 level picks "big" before the handler swaps in "zed". The spawn handler can
		// already look the creep up in the registry, and the death reports the swapped setup.
		assertEquals(List.of("setup big", "spawn Zed", "death zed"), seen);
	}

	@Test
	void configSaverWritesTheShippedConfig() throws Exception {
		File dir = new File("C:\\Users\\builder\\Desktop\\Workspace MC\\MegaCreeps");
		try {
			// ConfigSaver is looked up by name in the default package and its main is invoked.
			Class.forName("ConfigSaver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()),
					Files.readString(new File(dir, "config.yml").toPath()));
		} finally {
			new File(dir, "config.yml").delete();
			dir.delete();
		}
	}
}
