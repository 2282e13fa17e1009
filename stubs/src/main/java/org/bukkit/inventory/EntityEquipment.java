// Stand-in for the Bukkit API: what a mob wears and holds, and the chance that each piece drops.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * Keeps five equipment slots (hand, helmet, chestplate, leggings, boots) and a drop chance for
 * each, all starting at 0.085; clear() empties the items but keeps the chances.
 */
public class EntityEquipment {
	// slots: hand, helmet, chestplate, leggings, boots
	private final ItemStack[] items = new ItemStack[5];
	private final float[] dropChances = { 0.085f, 0.085f, 0.085f, 0.085f, 0.085f };

	public void clear() {
		Arrays.fill(items, null);
	}

	public ItemStack getItemInHand() {
		return items[0];
	}

	public void setItemInHand(ItemStack item) {
		items[0] = item;
	}

	public void setItemInHandDropChance(float chance) {
		dropChances[0] = chance;
	}

	public void setHelmet(ItemStack item) {
		items[1] = item;
	}

	public void setHelmetDropChance(float chance) {
		dropChances[1] = chance;
	}

	public void setChestplate(ItemStack item) {
		items[2] = item;
	}

	public void setChestplateDropChance(float chance) {
		dropChances[2] = chance;
	}

	public void setLeggings(ItemStack item) {
		items[3] = item;
	}

	public void setLeggingsDropChance(float chance) {
		dropChances[3] = chance;
	}

	public void setBoots(ItemStack item) {
		items[4] = item;
	}

	public void setBootsDropChance(float chance) {
		dropChances[4] = chance;
	}

	@Override
	public String toString() {
		return Arrays.toString(items) + " drops " + Arrays.toString(dropChances);
	}
}
