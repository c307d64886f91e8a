// Stand-in for a Bukkit metadata value.
package org.bukkit.metadata;

public class MetadataValue {
	private final Object value;

	protected MetadataValue(Object value) {
		this.value = value;
	}

	public String asString() {
		return String.valueOf(value);
	}

	/**
	 * Numbers give false here, unlike Bukkit.
	 */
	public boolean asBoolean() {
		return Boolean.parseBoolean(asString());
	}
}
