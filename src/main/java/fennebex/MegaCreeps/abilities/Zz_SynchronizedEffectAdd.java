/*
 * Task that puts a potion effect on an entity when run; AApplyEffect hands it to the server
 * scheduler.
 */
package fennebex.MegaCreeps.abilities;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;

public class Zz_SynchronizedEffectAdd implements Runnable{
	private PotionEffect buff;
	private LivingEntity e;
	
	Zz_SynchronizedEffectAdd(PotionEffect buff,LivingEntity e) {
		this.buff=buff;
		this.e=e;
	}
	@Override
	public void run() {
		// Removing any current effect of this type first lets the new effect replace it.
		e.removePotionEffect(buff.getType());
		e.addPotionEffect(buff);
		
	}

}
