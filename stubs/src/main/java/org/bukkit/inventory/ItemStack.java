// Stand-in for a Bukkit item stack: a type name.
package org.bukkit.inventory;

public class ItemStack {
	private final String type;

	public ItemStack(String type) {
		this.type = type;
	}

	public ItemStack clone() {
		return new ItemStack(type);
	}

	public String toString() {
		return type;
	}
}
