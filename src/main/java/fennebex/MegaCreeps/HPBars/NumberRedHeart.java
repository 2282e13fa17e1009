/*
 * Shows health as a rounded number followed by a red heart.
 */
package fennebex.MegaCreeps.HPBars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Damageable;

public class NumberRedHeart implements HPBar{

	@Override
	public String getDisplay(Damageable mob) {
		// Adding 0.5 before the cast rounds to nearest: 7.5 shows 8, 7.4 shows 7.
		int hp=(int) (mob.getHealth()+0.5);
		return hp+" "+ChatColor.RED+'\u2665';
	}

}
