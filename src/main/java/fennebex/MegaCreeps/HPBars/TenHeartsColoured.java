/*
 * Draws ten hearts, red for the filled share of maximum health and gray for the rest.
 */
package fennebex.MegaCreeps.HPBars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Damageable;

public class TenHeartsColoured implements HPBar {

	@Override
	public String getDisplay(Damageable mob) {
		int hp=(int) (mob.getHealth()+0.5);
		int maxhp=(int) (mob.getMaxHealth()+0.5);
		// Integer division rounds down: 13 of 20 gives 6 red and 4 gray. Max health must round to
		// at least 1.
		int fullhearts=hp*10/maxhp;
		String s=""+ChatColor.RED;
		int i;
		for (i=0;i<fullhearts;i++) {
			s+='\u2665';
		}
		// At full health all ten hearts are red and no gray color code is added.
		if (i>=10) return s;
		s+=ChatColor.GRAY;
		for(;i<10;i++) {
			s+='\u2665';
		}
		return s;
	}

}
