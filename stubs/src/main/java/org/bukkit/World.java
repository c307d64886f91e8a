// Stand-in for a Bukkit world: its entities and effects.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	public final List<Player> entities = new ArrayList<>();
	private int lastId;

	public Player spawn(String name, Location location, boolean online) {
		Player entity = new Player(++lastId, name, location, online);
		entities.add(entity);
		return entity;
	}

	/**
	 * Only prints; the data argument is ignored.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println(effect + " at " + location);
	}
}
