package fennebex.MegaCreeps;

import org.bukkit.inventory.ItemStack;

/**
 * One bounty entry: the item and its drop chance in percent.
 */
public record ItemContainer(ItemStack item, float chance) {
}
