// Stand-in for a RemoteEntities entity: a spawned human.
package de.kumpelblase2.remoteentities.api;

import org.bukkit.entity.Player;

public class RemoteEntity {
	private final Player entity;
	private String name;

	public RemoteEntity(Player entity) {
		this.entity = entity;
		this.name = entity.getName();
	}

	public Player getBukkitEntity() {
		return entity;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getID() {
		return entity.id;
	}
}
