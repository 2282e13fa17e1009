// Stand-in for the Bukkit API: a slime or magma cube and its size.
package org.bukkit.entity;

public class Slime extends LivingEntity {
	private int size = 1;

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return super.toString() + " size=" + size;
	}
}
