// Stand-in for a Bukkit player; a spawned human NPC is a Player that is not online.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;

public class Player implements CommandSender, HumanEntity {
	public final int id;
	public final boolean online;
	public double health = 20;
	public int ticksLived;
	private final String name;
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<String, MetadataValue> metadata = new HashMap<>();

	public Player(int id, String name, Location location, boolean online) {
		this.id = id;
		this.name = name;
		this.location = location;
		this.online = online;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public int getTicksLived() {
		return ticksLived;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Keeps one value per key, so any plug-in's setMetadata replaces the last; Bukkit keeps one
	 * value per plug-in.
	 */
	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? List.of(metadata.get(key)) : List.of();
	}

	public void setMetadata(String key, MetadataValue value) {
		metadata.put(key, value);
	}

	public void sendMessage(String message) {
		System.out.println("To " + name + ": " + message);
	}

	public String toString() {
		return id + " " + name + " at " + location + " wearing " + inventory + ", lived " + ticksLived + " ticks";
	}
}
