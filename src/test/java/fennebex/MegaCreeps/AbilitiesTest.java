/*
 * Tests each ability keyword on spawned entities, plus the HP bar texts and LevelChancer. The
 * abilities are built through AbilityHandler.deserialize and fired directly. It checks that every
 * keyword survives a serialize round trip and that malformed strings yield null. It traces action
 * results through fire ticks, health, velocity and entity counts. Each assertion holds only for
 * the exact sequence of calls before it, because fire ticks and the value counter carry over from
 * one call to the next.
 */
package fennebex.MegaCreeps;

import static org.junit.jupiter.api.Assertions.*;

import fennebex.MegaCreeps.HPBars.NumberRedHeart;
import fennebex.MegaCreeps.HPBars.NumberSlashMaxRedHeart;
import fennebex.MegaCreeps.HPBars.TenHeartsColoured;
import fennebex.MegaCreeps.abilities.ABInterface;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class AbilitiesTest extends ServerTest {

	/**
	 * The cast means only target abilities can be fired here; a trigger such as onDeath would
	 * throw ClassCastException.
	 */
	static boolean fire(String ability, Entity triggering, Entity target) {
		return ((ABInterface) AbilityHandler.deserialize(ability)).handleOnTarget(triggering, target);
	}

	@Test
	void eachKeywordRoundTripsAndBadStringsGiveNull() {
		for (String s : new String[] { "heal:2", "jumpto:1.5", "lightning", "spawnmob:ZOMBIE:2", "tptotarget",
				"incinerate:20", "applyBuff:SPEED:100:1", "flip:lightning", "insight:lightning",
				"rangecheck:1.0:5.0:lightning", "copy:heal:1", "chance:50:lightning", "AOEBuff:6:heal:2",
				"AOEDebuff:6:incinerate:20", "playerinrange:8:lightning", "value<:3:lightning", "value=:3:lightning",
				"value>:3:lightning", "addvalue:1", "setvalue:2", "onDeath:lightning", "onDamage:lightning",
				"onAttack:lightning", "onTimed:40:lightning" }) {
			assertEquals(s, AbilityHandler.deserialize(s).serialize());
		}
		// The numeric shortcuts "0" and "1" expand to fixed timed presets rather than being parsed
		// as keywords.
		assertEquals("onTimed:40:AOEDebuff:6:incinerate:20", AbilityHandler.deserialize("0").serialize());
		assertEquals("onTimed:40:AOEBuff:6:heal:2", AbilityHandler.deserialize("1").serialize());
		// These cover an unknown keyword, a missing parameter, a non-numeric parameter, an unknown
		// effect name and a trigger nested inside a trigger.
		for (String s : new String[] { "burn:2", "heal", "heal:x", "applyBuff:NOPE:1:1", "onTimed:40:onDeath:lightning" }) {
			assertNull(AbilityHandler.deserialize(s), s);
		}
	}

	@Test
	void healAndValueActionsAndConditions() {
		LivingEntity z = spawn("w ZOMBIE 0 64 0"), p = spawn("w PLAYER 2 64 0");
		p.setHealth(19);
		fire("heal:5", z, p);
		// 19 plus 5 stops at the 20 maximum.
		assertEquals(20, p.getHealth());
		assertFalse(fire("heal:5", z, p)); // the same target again within 100 ms
		fire("addvalue:2", z, null);
		fire("addvalue:2", z, null);
		fire("value>:3:incinerate:1", z, p);
		fire("value=:4:incinerate:2", z, p);
		fire("value<:4:incinerate:3", z, p);
		// The two addvalue calls make the value 4. value> 3 and value= 4 fire (setting 1, then 2),
		// while value< 4 does not, so 2 remains.
		assertEquals(2, p.getFireTicks());
		fire("setvalue:0", z, null);
		fire("value<:1:incinerate:3", z, p);
		// After setvalue 0, value< 1 holds and sets 3.
		assertEquals(3, p.getFireTicks());
	}

	@Test
	void areaAbilitiesPickMonstersOrNonCreativePlayers() {
		LivingEntity z = spawn("w ZOMBIE 0 64 0"), creative = spawn("w PLAYER 2 64 0 CREATIVE"),
				p = spawn("w PLAYER 3 64 0"), m = spawn("w SPIDER 3 64 0 CUSTOM"), far = spawn("w SPIDER 30 64 0 CUSTOM");
		fire("AOEBuff:6:incinerate:1", z, null);
		fire("AOEDebuff:6:incinerate:2", z, null);
		// AOEBuff reaches only the spider within 6 blocks, giving it 1. AOEDebuff reaches only the
		// survival player, giving 2. The creative player and the spider at 30 blocks stay at 0.
		assertArrayEquals(new int[] { 0, 2, 1, 0 }, new int[] { creative.getFireTicks(), p.getFireTicks(), m.getFireTicks(), far.getFireTicks() });
		fire("playerinrange:6:incinerate:3", z, null); // finds the creative player first and stops
		assertEquals(2, p.getFireTicks());
		creative.remove();
		fire("playerinrange:6:incinerate:3", z, null);
		assertEquals(3, p.getFireTicks());
	}

	@Test
	void wrappersChooseWhoAndWhether() {
		LivingEntity z = spawn("w ZOMBIE 0 64 0"), p = spawn("w PLAYER 3 64 0"), elsewhere = spawn("x PLAYER 0 64 0");
		fire("copy:incinerate:4", z, null);
		assertEquals(4, z.getFireTicks());
		assertFalse(fire("flip:incinerate:5", z, null));
		fire("flip:jumpto:1", z, p);
		// Flipped, p leaps toward z, so its x velocity is 0 minus 3.
		assertEquals(-3, p.getVelocity().getX());
		fire("insight:incinerate:6", z, p);
		fire("insight:incinerate:6", z, elsewhere);
		assertEquals(0, elsewhere.getFireTicks());
		fire("rangecheck:0:2:incinerate:7", z, p);
		// p is 3 blocks away, outside 0 to 2, so the 6 from insight stays. The player in world x
		// is never seen, so it stays at 0.
		assertEquals(6, p.getFireTicks());
		fire("rangecheck:2:4:incinerate:7", z, p);
		fire("chance:0:incinerate:8", z, p);
		// 3 lies within 2 to 4, giving 7, and chance 0 never fires.
		assertEquals(7, p.getFireTicks());
		fire("chance:100:incinerate:8", z, p);
		assertEquals(8, p.getFireTicks());
	}

	@Test
	void actionsOnTheTarget() {
		LivingEntity z = spawn("w ZOMBIE 0 64 0"), p = spawn("w PLAYER 3 64 0");
		assertFalse(fire("lightning", z, null));
		fire("lightning", z, p);
		assertEquals(p.getLocation(), console.server.getWorld("w").strikes.get(0));
		fire("jumpto:1.5", z, p);
		// The x part is the 3-block gap, y is the height, and z is 0.
		assertEquals("(3.0,1.5,0.0)", z.getVelocity().toString());
		fire("tptotarget", z, p);
		assertEquals(p.getLocation(), z.getLocation());
		int before = console.server.getWorld("w").getEntities().size();
		// The mob name matches regardless of case, while an unknown name spawns nothing and
		// returns false.
		assertTrue(fire("spawnmob:zombie:2", z, null));
		assertFalse(fire("spawnmob:dragon:2", z, null));
		assertEquals(before + 2, console.server.getWorld("w").getEntities().size());
		p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 5, 0));
		fire("applyBuff:weakness:10:1", z, p);
		assertEquals(5, p.getActivePotionEffects().iterator().next().getDuration());
		run("tick");
		// Right after the call the old 5-tick weakness is still in place; only after a tick is it
		// replaced by the new 10-tick, amplifier 1 effect.
		assertEquals("[WEAKNESS:10:1]", p.getActivePotionEffects().toString());
	}

	@Test
	void hpBarTextsAndLevelWeights() {
		LivingEntity e = new LivingEntity();
		e.setHealth(7.4);
		assertEquals("7 " + ChatColor.RED + "\u2665", new NumberRedHeart().getDisplay(e));
		assertEquals("7/20 " + ChatColor.RED + "\u2665", new NumberSlashMaxRedHeart().getDisplay(e));
		// Health 7.4 of 20 is 3.7 hearts out of ten, floored to 3 red with 7 gray; the number
		// variants also show 7.
		assertEquals(ChatColor.RED + "\u2665".repeat(3) + ChatColor.GRAY + "\u2665".repeat(7), new TenHeartsColoured().getDisplay(e));
		e.setHealth(20);
		// At full health no gray segment is appended.
		assertEquals(ChatColor.RED + "\u2665".repeat(10), new TenHeartsColoured().getDisplay(e));
		LevelChancer lc = new LevelChancer();
		lc.addLevel(1, 75);
		lc.addLevel(2, 25);
		lc.addLevel(2, 50);
		lc.addLevel(3, 0);
		int ones = 0;
		for (int i = 0; i < 4000; i++) {
			int level = lc.getRandomLevel();
			assertTrue(level == 1 || level == 2);
			if (level == 1) ones++;
		}
		// This holds only if the second weight for level 2 is ignored. 75 against 25 puts level 1
		// near 3000 of 4000, whereas summing (75 vs 75) would give about 2000 and replacing (75 vs
		// 50) about 2400. Weight 0 means level 3 is never drawn.
		assertTrue(ones > 2800 && ones < 3200, "level 1 drawn " + ones + " of 4000");
	}
}
