// Stand-in for a Bukkit player inventory: the armor slots, null when empty.
package org.bukkit.inventory;

/**
 * Holds only the armor slots; Bukkit's also has the item slots.
 */
public class PlayerInventory {
	private ItemStack helmet, chestplate, leggings, boots;

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	public String toString() {
		return helmet + " " + chestplate + " " + leggings + " " + boots;
	}
}
