// Stand-in for the Bukkit API: an animal that is a baby or an adult.
package org.bukkit.entity;

public class Ageable extends LivingEntity {
	private boolean baby;

	public void setAdult() {
		baby = false;
	}

	public void setBaby() {
		baby = true;
	}

	@Override
	public String toString() {
		return super.toString() + " baby=" + baby;
	}
}
