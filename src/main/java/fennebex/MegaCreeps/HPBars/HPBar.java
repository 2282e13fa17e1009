/*
 * Contract for turning a mob's health into the text shown as its health bar.
 */
package fennebex.MegaCreeps.HPBars;

import org.bukkit.entity.Damageable;

public interface HPBar {
	public String getDisplay(Damageable mob);
}
