/*
 * Ability that gives its target a fixed potion effect, applied on the server's main thread through
 * a scheduled task.
 */
package fennebex.MegaCreeps.abilities;

import fennebex.MegaCreeps.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AApplyEffect implements BAbility{
	
	private PotionEffect buff;
	
	public AApplyEffect(PotionEffectType type,int duration,int amplifier) {
		buff= new PotionEffect(type,duration,amplifier);
	}
	
	@Override
	public String getID() {
		return "applyBuff";
	}

	@Override
	public String serialize() {
		// Written as id, effect type name, duration and amplifier, separated by colons.
		return getID()+":"+buff.getType().getName()+":"+buff.getDuration()+":"+buff.getAmplifier();
	}

	@Override
	public boolean handleOnTarget(Entity triggering, Entity target) {
		if (target==null) return false;
		if (target instanceof LivingEntity) {
			LivingEntity l = (LivingEntity)target;
			Main.main.getServer().getScheduler().runTask(Main.main, new Zz_SynchronizedEffectAdd(buff,l));
			
		}
		return true;
	}

}
