/*
 * Shows rounded current and maximum health, such as 13/20, followed by a red heart.
 */
package fennebex.MegaCreeps.HPBars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Damageable;

public class NumberSlashMaxRedHeart implements HPBar {
	
	@Override
	public String getDisplay(Damageable mob) {
		// Both values round to nearest by adding 0.5 before truncating.
		int hp=(int) (mob.getHealth()+0.5);
		int maxhp=(int) (mob.getMaxHealth()+0.5);
		return hp+"/"+maxhp+" "+ChatColor.RED+'\u2665';
	}
}
