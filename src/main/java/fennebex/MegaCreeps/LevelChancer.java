/*
 * Picks a level at random, each level weighted by the chance value it was added with.
 */
package fennebex.MegaCreeps;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class LevelChancer {
	/**
	 * maps the beginning of a chance-range to a level.
	 */
	private Map<Integer,Integer> levelChances = new HashMap<Integer, Integer>();
	/**
	 * Sum of all added weights; it is both the exclusive bound of the roll and the start key for
	 * the next added level.
	 */
	private int chanceMaxNumber=0;
	private Random rand=new Random(System.currentTimeMillis());
	
	/**
	 * Rolls nr in [0, chanceMaxNumber) and returns the level of the largest range start not above
	 * nr, whatever the map's order. After addLevel(1,50) and addLevel(2,30) the keys are 0 and 50
	 * and the bound is 80; a roll of 65 gives level 2, a roll of 10 level 1. Needs at least one
	 * added level, as nextInt rejects a bound of 0.
	 */
	public int getRandomLevel() {
		int nr= rand.nextInt(chanceMaxNumber);
		Iterator<Integer> it=levelChances.keySet().iterator();
		int lastvalue=0;
		while (it.hasNext()) {
			int i=it.next();
			if (i>=lastvalue && i<=nr) {
				lastvalue=i;
			}
		}
		return levelChances.get(lastvalue);
	}
	/**
	 * Weights of zero or less, and levels already present, are ignored.
	 */
	public void addLevel(int level,int value) {
		if (value>0) {
			synchronized (levelChances) {
				if (levelChances.containsValue(level)) return;
			}
			levelChances.put(chanceMaxNumber, level);
			chanceMaxNumber+=value;
		}
	}
}
