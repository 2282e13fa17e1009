// Stand-in for the Bukkit API: a zombie, villager or baby.
package org.bukkit.entity;

public class Zombie extends Monster {
	private boolean villager, baby;

	public void setVillager(boolean villager) {
		this.villager = villager;
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}

	@Override
	public String toString() {
		return super.toString() + " villager=" + villager + " baby=" + baby;
	}
}
