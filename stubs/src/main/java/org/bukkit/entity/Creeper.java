// Stand-in for the Bukkit API: a creeper, powered or not.
package org.bukkit.entity;

public class Creeper extends Monster {
	private boolean powered;

	public void setPowered(boolean powered) {
		this.powered = powered;
	}

	@Override
	public String toString() {
		return super.toString() + " powered=" + powered;
	}
}
