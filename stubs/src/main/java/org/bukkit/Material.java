// Stand-in for the Bukkit API: the materials that the setups name.
package org.bukkit;

public enum Material {
	IRON_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, BONE, DIAMOND, GOLD_INGOT;

	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) return m;
		}
		return null;
	}
}
